/*
 * Process-wide singleton: SFOnlineHelper.onCreate fills appId and appSecret from the package
 * settings through readSettings, and setRoleData writes the shared RoleInfo in place.
 */
package com.belsanex.cn.ganga.guopan.config;

import android.content.Context;
import android.content.pm.PackageManager;

import org.jalvevo.j8sdk.util.PackageMetaData;

/**
 * The GP app's id and secret, from the settings, and the player's role that payments carry.
 */
public class GuopanGameInfo {
	public static final String APP_ID_KEY = "GP_APP_ID";
	public static final String APP_SECRET_KEY = "GP_APP_SECRET";

	private static final GuopanGameInfo instance = new GuopanGameInfo();

	public String appId;
	public String appSecret;
	/**
	 * This one object is final and getRoleInfo hands it out itself, so every caller reads and
	 * writes the same role.
	 */
	private final RoleInfo roleInfo = new RoleInfo();

	public static class RoleInfo {
		public String playerId;// 角色id
		public String playerName;// 角色名称
		public String serverId;// 区服id
		public String serverName;// 区服名称
	}

	public static GuopanGameInfo getInstance() {
		return instance;
	}

	public void readSettings(Context context) {
		try {
			appId = PackageMetaData.getString(context, APP_ID_KEY);
			appSecret = PackageMetaData.getString(context, APP_SECRET_KEY);
		} catch (PackageManager.NameNotFoundException e) {
			appId = null;
			appSecret = null;
		}
	}

	public RoleInfo getRoleInfo() {
		return roleInfo;
	}
}
