/*
 * Stand-in for the Lua game engine's Java-to-Lua bridge, playing the Lua side: it logs and keeps,
 * per function id, the texts that id received. A released id receives nothing more.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Cocos2dxLuaJavaBridge
{
    public static final Map<Integer, List<String>> received = new HashMap<>();
    public static final Set<Integer> released = new HashSet<>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value)
    {
        if (released.contains(luaFunctionId))
        {
            Log.w("Cocos2dxLuaJavaBridge", "function " + luaFunctionId + " was released, dropped: " + value);
            return -1;
        }
        Log.i("Cocos2dxLuaJavaBridge", "function " + luaFunctionId + " <- " + value);
        received.computeIfAbsent(luaFunctionId, id -> new ArrayList<>()).add(value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId)
    {
        released.add(luaFunctionId);
        return 0;
    }
}
