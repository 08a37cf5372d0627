/*
 * Callbacks of SFOnlineHelper.exit; this channel always answers with onNoExiterProvide.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {
	/** The channel's exit screen closed; isExit is true when the player chose to leave. */
	void onSDKExit(boolean isExit);

	/** The channel has no exit screen: the game shows its own. */
	void onNoExiterProvide();
}
