/*
 * Runnable that carries one GP pay result to the listener stored in the payment's PayExtendInfo.
 */
package com.belsanex.cn.ganga.guopan.stub;

import com.flamingo.sdk.access.GPPayResult;

/**
 * Tells the game's pay listener how the GP payment ended.
 */
final class PayResultRunnable implements Runnable {
	private final GuopanPayExtend payExt;
	private final GPPayResult payResult;

	PayResultRunnable(GuopanPayExtend payExt, GPPayResult payResult) {
		this.payExt = payExt;
		this.payResult = payResult;
	}

	@Override
	public void run() {
		if (payResult.mErrCode == GPPayResult.GPSDKPayResultCodeSucceed) {
			payExt.extendInfo.payCallback.onSuccess("success");
		} else {
			// Every code other than success counts as failure, and the message carries the code
			// after "pay failed: ".
			payExt.extendInfo.payCallback.onFailed("pay failed: " + payResult.mErrCode);
		}
	}
}
