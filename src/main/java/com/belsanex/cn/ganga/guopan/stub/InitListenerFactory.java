/*
 * Static slot that SFOnlineHelper.onCreate fills before it starts the plug-in; it stays null until
 * then and holds one listener at a time.
 */
package com.belsanex.cn.ganga.guopan.stub;

import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

/**
 * Keeps the game's init listener for the plug-in's init result.
 */
public final class InitListenerFactory {
	private static SFOnlineInitListener initListener;

	public static SFOnlineInitListener getInitListener() {
		return initListener;
	}

	public static void setInitListener(SFOnlineInitListener listener) {
		initListener = listener;
	}
}
