/*
 * Static store for the voice SDK's context and app id; both stay null until
 * initApplicationOnCreate runs.
 */
package com.fenberix.im.sdk.lib;

import android.content.Context;

/**
 * The voice SDK's start, run from the application's onCreate.
 */
public class YvLoginInit {
	/** The application's context; PluginLoader finds the plug-in's folder through it. */
	public static Context context;
	/** The app id that the voice service knows this game by. */
	public static String appId;

	public static void initApplicationOnCreate(Context context, String appId) {
		// The static field keeps the application context rather than the one passed in, so it
		// never holds on to an activity.
		YvLoginInit.context = context.getApplicationContext();
		YvLoginInit.appId = appId;
	}
}
