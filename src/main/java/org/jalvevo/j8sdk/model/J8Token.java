/*
 * Immutable result of parseJ8Token: whether the server accepted the login, plus the game's and the
 * channel's ids, names and token.
 */
package org.jalvevo.j8sdk.model;

/**
 * The game server's answer to a login protocol.
 */
public class J8Token {
	private boolean suc;// 是否验证成功
	private int userID;// 游戏服务器的用户id
	private String sdkUserID;// 渠道用户id
	private String username;// 游戏服务器的用户名
	private String sdkUsername;// 渠道用户名
	private String token;// 游戏服务器的登录令牌

	public J8Token(boolean suc, int userID, String sdkUserID, String username,
			String sdkUsername, String token) {
		// Values are stored as given; a refused answer still fills the other fields, with "" or 0
		// for absent keys.
		this.suc = suc;
		this.userID = userID;
		this.sdkUserID = sdkUserID;
		this.username = username;
		this.sdkUsername = sdkUsername;
		this.token = token;
	}

	public boolean isSuc() {
		return suc;
	}

	public int getUserID() {
		return userID;
	}

	public String getSdkUserID() {
		return sdkUserID;
	}

	public String getUsername() {
		return username;
	}

	public String getSdkUsername() {
		return sdkUsername;
	}

	public String getToken() {
		return token;
	}
}
