// Stand-in for Unity's player (the engine is not rebuilt here): messages to the game are logged and
// queued for whatever plays the game's part (the README's example, a test) to take and answer.
package com.unity3d.player;

import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class UnityPlayer {
    /**
     * Absent from Unity; keeps only message bodies, not object or method.
     */
    public static final BlockingQueue<String> messages = new LinkedBlockingQueue<String>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("Unity", gameObject + "." + method + "(" + message + ")");
        messages.add(message);
    }
}
