/*
 * Stand-in for the Lua game engine's activity (the engine is not rebuilt here). There is no GL
 * thread: runOnGLThread queues the runnable on the main looper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity
{
    private final Handler glThread = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable runnable)
    {
        glThread.post(runnable);
    }
}
