/*
 * Stand-in for the GP channel SDK (outside code, not rebuilt): hears how init ended.
 */
package com.flamingo.sdk.access;

public interface IGPSDKInitObsv {
	void onInitFinish(GPSDKInitResult initResult);
}
