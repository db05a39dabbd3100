// Stand-in for the Unity engine's player, which is not rebuilt here: UnitySendMessage keeps each
// message to the game in order and logs it, so that tests and the example can read them.
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** The message strings sent to the game, oldest first. */
    public static final List<String> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + " " + message);
        messages.add(message);
    }
}
