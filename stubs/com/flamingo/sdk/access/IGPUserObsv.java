/*
 * Stand-in for the GP channel SDK (outside code, not rebuilt): hears the signed-in player.
 */
package com.flamingo.sdk.access;

public interface IGPUserObsv {
	void onLoginFinish(String uid, String token);
}
