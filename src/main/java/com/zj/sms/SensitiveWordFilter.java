/*
 * Loads a list of words from an app asset once and reports whether a text contains any of them.
 * The first call to getWordFilter builds the only instance, and the constructor reads the asset
 * through AppActivity.context, so it needs AppActivity.onCreate to have run first.
 */
package com.zj.sms;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lua.AppActivity;

/**
 * Checks names against the asset sensitive_words.txt (UTF-8, one word a line), read once.
 */
public class SensitiveWordFilter
{
    /**
     * Created by the first getWordFilter call and kept for the life of the process.
     */
    private static SensitiveWordFilter wordFilter = null;

    private final List<String> words = new ArrayList<>();

    /**
     * On an IOException the list keeps whatever lines were read before the error, possibly none,
     * and checkString then matches fewer words or none.
     */
    private SensitiveWordFilter()
    {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(AppActivity.context.getAssets().open("sensitive_words.txt"), StandardCharsets.UTF_8)))
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                // Skips blank lines and trims the rest, so a line of spaces never matches every
                // text and spaces around a word never need to match.
                if (!line.trim().isEmpty())
                {
                    words.add(line.trim());
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public static synchronized SensitiveWordFilter getWordFilter()
    {
        if (wordFilter == null)
        {
            wordFilter = new SensitiveWordFilter();
        }
        return wordFilter;
    }

    /**
     * True when text contains any listed word.
     */
    public boolean checkString(String text)
    {
        // Matches plain, case-sensitive substrings and returns at the first hit; with an empty
        // list the result is false.
        for (String word : words)
        {
            if (text.contains(word))
            {
                return true;
            }
        }
        return false;
    }
}
