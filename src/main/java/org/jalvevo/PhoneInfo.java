/*
 * Gathers device details as display strings: screen size, OS release, operator code, a device
 * identifier, brand and model, memory and network type. Each static method independently queries
 * one system service, Build field or /proc file, with no shared state. Several methods substitute
 * fixed fallbacks such as "46000", "unknown" or "0MB" when a value is missing.
 */
package org.jalvevo;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;

public class PhoneInfo {
	
	  /**
	   * 获取分辨率
	   */
	  @SuppressWarnings("deprecation")
	public static String getResolution(Context context) {
			WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			Point point = new Point();
			wm.getDefaultDisplay().getSize(point);
			int width = point.x;
			int height = point.y;
			// Formats the size in pixels as width*height, for example 1080*1920.
			return width+ "*" + height;
	  }
	  
	  /**
	   * 获取操作系统版本
	   */
	  public static String getOS() {
		  	String os = Build.VERSION.RELEASE;
		    return "Android " + os;
	  }
	  
	  /**
	   * 获取运营商代码
	   */
	  public static String getNetworkCode(Context context) {
		    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		    String networkCode = telephonyManager.getSubscriberId();
		    // Keeps the first five characters of the subscriber ID, so "123456789" gives "12345";
		    // a null ID or one of four characters or fewer gives the fixed "46000".
		    if (networkCode != null && networkCode.length() > 4) {
		      return networkCode.substring(0, 5);
		    }
		    return "46000";
	  }
	  
	  public static String getDeviceID(Context context) {
		    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		    String deviceId = telephonyManager.getDeviceId();
		    // Falls back in turn to the subscriber ID, the Wi-Fi MAC address and finally
		    // "unknown", taking each step only when the previous value is null or empty.
		    if (TextUtils.isEmpty(deviceId)) {
		      deviceId = telephonyManager.getSubscriberId();
		      if (TextUtils.isEmpty(deviceId)) {
		        deviceId = getMacAddress(context);
		        if (TextUtils.isEmpty(deviceId))
		          deviceId = "unknown";
		      }
		    }
		    return deviceId;
	  }
	  
	  private static String getMacAddress(Context context)
	  {
		    WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		    return wifiInfo.getMacAddress();
	  }
	  
	  
	  public  static String getModel() {
		    String brand = Build.BRAND;
		    String model = Build.MODEL;
		    String brandTemp = brand.toUpperCase(Locale.getDefault());
		    String modelTemp = model.toUpperCase(Locale.getDefault());
		    // Upper-casing both makes the containment test case-insensitive: brand "Acme" with
		    // model "ACME X1" returns "ACME X1", and with model "X1" returns "Acme X1"; if either
		    // is exactly "unknown", only the brand is returned.
		    if (!modelTemp.contains(brandTemp)) {
		      if ((!brand.equals("unknown")) && (!model.equals("unknown"))) {
		        model = brand + " " + model;
		      }
		      else {
		        model = brand;
		      }
		    }
		    return model;
	  }
	  
	  
	  public static String getAvailMemory(Context context) {
		    ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		    am.getMemoryInfo(mi);
		    // Integer division by 1048576 (1024 × 1024) truncates to whole megabytes, so
		    // 1610612736 bytes reads "1536MB".
		    return mi.availMem / 1048576L + "MB";
	  }
	  
	  public static String getTotalMemory(Context context) {
		    long totalMemory = 0L;
		    String path = "/proc/meminfo";
		    try {
		      FileReader fr = new FileReader(path);
		      BufferedReader br = new BufferedReader(fr, 8192);
		      // Reads only the first line, taken as "MemTotal: <n> kB"; the second
		      // whitespace-separated token is in kilobytes, so "MemTotal: 3906516 kB" gives
		      // 3906516 / 1024 = 3814MB. A missing file, an empty file or an unparsable number
		      // leaves 0 and yields "0MB".
		      String memoryLine = br.readLine();
		      totalMemory = Integer.parseInt(memoryLine.split("\\s+")[1]) / 1024;
		      br.close();
		      fr.close();
		    }
		    catch (Exception e) {
		    }
		    return totalMemory + "MB";
	  }
	  
	  
	  public static String getNetworkType(Context context) {
		    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		    // Only a connected active network is classified; no network, a disconnected one, or a
		    // type other than Wi-Fi or mobile gives "unknown".
		    if ((info != null) && (info.isConnected())) {
		      if (info.getType() == ConnectivityManager.TYPE_WIFI)
		        return "WIFI";

		      if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
		        // Codes not listed here report "unknown".
		        switch (info.getSubtype())
		        {
		        case TelephonyManager.NETWORK_TYPE_GPRS:
		        case TelephonyManager.NETWORK_TYPE_EDGE:
		        case TelephonyManager.NETWORK_TYPE_CDMA:
		        case TelephonyManager.NETWORK_TYPE_1xRTT:
		        case TelephonyManager.NETWORK_TYPE_IDEN:
		        case TelephonyManager.NETWORK_TYPE_GSM:
		          return "2G";
		        case TelephonyManager.NETWORK_TYPE_UMTS:
		        case TelephonyManager.NETWORK_TYPE_EVDO_0:
		        case TelephonyManager.NETWORK_TYPE_EVDO_A:
		        case TelephonyManager.NETWORK_TYPE_HSDPA:
		        case TelephonyManager.NETWORK_TYPE_HSUPA:
		        case TelephonyManager.NETWORK_TYPE_HSPA:
		        case TelephonyManager.NETWORK_TYPE_EVDO_B:
		        case TelephonyManager.NETWORK_TYPE_EHRPD:
		        case TelephonyManager.NETWORK_TYPE_HSPAP:
		        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
		          return "3G";
		        case TelephonyManager.NETWORK_TYPE_LTE:
		          return "4G";
		        default:
		          return "unknown";
		        }
		      }
		    }
		    return "unknown";
	  }
	  
}
