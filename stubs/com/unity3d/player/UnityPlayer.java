/*
 * Stand-in for the Unity engine's player, which is not rebuilt here: the game's side of the
 * messages is only logged under the tag "Unity".
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    /** The player activity; set by UnityPlayerActivity when it is created. */
    public static Activity currentActivity;

    /** Hands a message to a method of a game object; here it is logged. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
