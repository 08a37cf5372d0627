/*
 * Small shared helpers: one reads the channel-id setting and never returns null, the other turns
 * bytes into hex.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;
import android.content.pm.PackageManager;

import org.jalvevo.j8sdk.util.PackageMetaData;

public class IUtils {
	/** Setting that holds the helper's channel id, such as {05930680-2E28F21C}. */
	public static final String CHANNEL_ID_KEY = "SF_CHANNEL_ID";

	/** The helper's channel id, or "" when the setting is missing. */
	public static String getChannelId(Context context) {
		try {
			String channelId = PackageMetaData.getString(context, CHANNEL_ID_KEY);
			// A null result also becomes "", so callers never see null.
			return channelId == null ? "" : channelId;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * The bytes as lower-case hex digits, two a byte. The bytes stay encoded: this gives no text
	 * back from them.
	 */
	public static String bytesToString(byte[] bytes) {
		StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking with 0xff first turns the signed byte into 0 to 255, so byte -1 gives "ff"
			// rather than "ffffffff", and byte 10 gives "0a".
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
