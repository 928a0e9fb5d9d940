/*
 * Stand-in for the Unity engine's UnityPlayer (the engine is not part of this project): it only
 * logs each message that the plug-in sends to the game's scripts.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Only logs; Unity instead calls methodName with message on the GameObject named gameObject.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + " " + methodName + " " + message);
    }
}
