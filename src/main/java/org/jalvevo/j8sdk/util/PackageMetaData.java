/*
 * Reads one value from this app's manifest meta-data, looking up the current package's
 * ApplicationInfo with GET_META_DATA and reading the key from its Bundle.
 */
package org.jalvevo.j8sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PackageMetaData {
  public static int getInt(Context context, String key) throws PackageManager.NameNotFoundException {
    PackageManager packageManager = context.getPackageManager();
    ApplicationInfo applicationInfo =
        packageManager.getApplicationInfo(context.getPackageName(),
            PackageManager.GET_META_DATA);
    Bundle metaData = applicationInfo.metaData;
    // Bundle.getInt gives 0 when the key is missing or not an int.
    return metaData.getInt(key);
  }

  public static String getString(Context context, String key)
      throws PackageManager.NameNotFoundException {
    PackageManager packageManager = context.getPackageManager();
    ApplicationInfo applicationInfo =
        packageManager.getApplicationInfo(context.getPackageName(),
            PackageManager.GET_META_DATA);
    Bundle metaData = applicationInfo.metaData;
    // Bundle.getString gives null when the key is missing.
    return metaData.getString(key);
  }
}
