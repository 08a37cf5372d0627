/*
 * Thin wrapper that writes a message at Android's error log level.
 */
package com.fenberix.im.sdk.lib.util;

import android.util.Log;

public class LogUtil {
	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}
}
