/*
 * Stand-in for the GP channel SDK (outside code, not rebuilt): hears how a payment ended.
 */
package com.flamingo.sdk.access;

public interface IGPPayObsv {
	void onPayFinish(GPPayResult payResult);
}
