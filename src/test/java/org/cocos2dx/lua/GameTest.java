package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game as Android does before each test; Lua's answers are read from the bridge. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
    protected AppActivity activity;

    @Before
    public void startGame()
    {
        Cocos2dxLuaJavaBridge.received.clear();
        Cocos2dxLuaJavaBridge.released.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Runs what is queued on the main (GL) thread. */
    protected static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What Lua function func has received, once the queued work has run. */
    protected static List<String> lua(int func)
    {
        idle();
        return Cocos2dxLuaJavaBridge.received.getOrDefault(func, Collections.emptyList());
    }
}
