/*
 * Stand-in for the GP channel SDK (outside code, not rebuilt): a plain sign-in and billing service
 * that logs each call under the tag GPApi. Init succeeds when an app id and secret are given.
 * buy answers unpaid; only a test's own call to setPaid makes it answer paid.
 */
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.Random;
import java.util.UUID;

public class GPApi {
	private static final String TAG = "GPApi";

	private String uid;
	private boolean paid;

	/** The stand-in logs each call whatever this says. */
	public void setLogOpen(boolean open) {
	}

	public void initSdk(Activity activity, String appId, String appSecret, IGPSDKInitObsv observer) {
		GPSDKInitResult result = new GPSDKInitResult();
		result.mInitErrCode = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret) ? 2 : 0;
		Log.i(TAG, "initSdk " + result.mInitErrCode);
		observer.onInitFinish(result);
	}

	/** Signs the player in: one account for this device, a new token each time. */
	public void login(Activity activity, IGPUserObsv observer) {
		if (uid == null) {
			uid = "gp" + (100000 + new Random().nextInt(900000));
		}
		Log.i(TAG, "login " + uid);
		observer.onLoginFinish(uid, UUID.randomUUID().toString());
	}

	public void logout(Activity activity) {
		Log.i(TAG, "logout " + uid);
	}

	/** Takes one of the game's events with its JSON data. */
	public void reportData(String key, String json) {
		Log.i(TAG, "reportData " + key + " " + json);
	}

	public void buy(GPSDKGamePayment payment, IGPPayObsv observer) {
		Log.i(TAG, "buy " + payment.mItemName + " " + payment.mItemPrice + " yuan, order "
				+ payment.mSerialNumber + ", game order " + payment.mReserved + ", player "
				+ payment.mPlayerId + ", paid " + paid);
		GPPayResult result = new GPPayResult();
		result.mErrCode = paid ? GPPayResult.GPSDKPayResultCodeSucceed
				: GPPayResult.GPSDKPayResultCodeNotPaid;
		observer.onPayFinish(result);
	}

	/** For tests only: whether buy answers paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public void onNewIntent(Activity activity) {
		Log.i(TAG, "onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
