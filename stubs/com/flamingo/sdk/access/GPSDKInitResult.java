/*
 * Stand-in for the GP channel SDK (outside code, not rebuilt): init's answer; 0 is success, 1 a network
 * error, 2 a wrong app id or secret, 3 a game update.
 */
package com.flamingo.sdk.access;

public class GPSDKInitResult {
	public int mInitErrCode;
}
