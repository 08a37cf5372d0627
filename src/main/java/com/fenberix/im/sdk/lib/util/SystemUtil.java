/*
 * Static device checks: the running API level, and whether external storage is mounted for reading
 * and writing.
 */
package com.fenberix.im.sdk.lib.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

public class SystemUtil {
	/** The running Android's API level. */
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** True when external storage is mounted for reading and writing. */
	public static boolean isSdCardAvailable(Context context) {
		// A read-only mount reports a different state, so it counts as unavailable.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
