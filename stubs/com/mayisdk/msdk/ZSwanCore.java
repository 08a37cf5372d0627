/*
 * Stand-in for the mayi channel SDK (outside code, not rebuilt): a plain sign-in and billing
 * service that logs each call under the tag ZSwanCore. It has an exit window of its own, so init
 * answers isexit true. pay answers unpaid; only a test's own call to setPaid makes it answer paid.
 */
package com.mayisdk.msdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.mayisdk.msdk.api.listener.TgPlatFormListener;

import java.util.Map;
import java.util.UUID;

public class ZSwanCore {
	private static final String TAG = "ZSwanCore";
	private static final ZSwanCore instance = new ZSwanCore();

	private TgPlatFormListener listener;
	private int accounts;
	private boolean paid;

	public static ZSwanCore getInstance() {
		return instance;
	}

	public void init(Activity activity, String appKey, TgPlatFormListener listener) {
		this.listener = listener;
		Log.i(TAG, "init");
		Bundle data = new Bundle();
		data.putBoolean("isexit", true);
		listener.InitCallback(1, data);
	}

	public void login(Activity activity) {
		listener.LoginCallback(1, signIn());
	}

	/** Signs another account in. */
	public void changeAccount(Activity activity) {
		accounts++;
		listener.ChangeAccountCallback(1, signIn());
	}

	private Bundle signIn() {
		Bundle data = new Bundle();
		data.putString("uid", "mayi" + (10001 + accounts));
		data.putString("token", UUID.randomUUID().toString());
		Log.i(TAG, "sign-in " + data.getString("uid"));
		return data;
	}

	public void pay(Activity activity, Map<String, String> order) {
		Log.i(TAG, "pay " + order + ", paid " + paid);
		listener.payCallback(paid ? 1 : 0, new Bundle());
	}

	/** For tests only: whether pay answers paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void exitGame(Activity activity) {
		Log.i(TAG, "exitGame");
		listener.ExitCallback(1, new Bundle());
	}

	public void sendInfoAboutGame(String scene, Map<String, String> info) {
		Log.i(TAG, "sendInfoAboutGame " + scene + " " + info);
	}

	public void showFolatcent() {
		Log.i(TAG, "showFolatcent");
	}

	public void onStart() {
		Log.i(TAG, "onStart");
	}

	public void onRestart() {
		Log.i(TAG, "onRestart");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onStop() {
		Log.i(TAG, "onStop");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}

	public void onConfigurationChanged(Configuration newConfig) {
		Log.i(TAG, "onConfigurationChanged");
	}

	public void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "onWindowFocusChanged " + hasFocus);
	}
}
