/*
 * Stand-in for the Unity engine's player (outside code, not rebuilt): UnitySendMessage is where a
 * message reaches the game. It logs each one and prints it, so a run shows what the game received.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static final String TAG = "UnityPlayer";

	/**
	 * Unity calls gameObject's method; this stub only logs.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		String line = gameObject + "." + method + "(" + message + ")";
		Log.i(TAG, line);
		System.out.println("game <- " + line);
	}
}
