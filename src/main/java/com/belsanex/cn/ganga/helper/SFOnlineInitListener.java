/*
 * Receives the channel plug-in's init result through InitListenerFactory.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineInitListener {
	/** type is "success" or "fail". */
	void onResponse(String type, String msg);
}
