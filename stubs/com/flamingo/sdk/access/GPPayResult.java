/*
 * Stand-in for the GP channel SDK (outside code, not rebuilt): a payment's answer.
 */
package com.flamingo.sdk.access;

public class GPPayResult {
	public static final int GPSDKPayResultCodeSucceed = 0;
	public static final int GPSDKPayResultCodeNotPaid = 1;

	public int mErrCode;
}
