/*
 * Contract through which SFOnlineHelper passes the host activity's lifecycle calls to one channel
 * plug-in; the helper creates the stub in its own onCreate, and that must come before any other
 * call reaches the stub.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;

/**
 * A channel plug-in's side of the host activity: the helper hands it each lifecycle call.
 */
public interface IActivityStub {
	void applicationInit(Activity act);

	void applicationDestroy(Activity act);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onCreate(Activity act);

	void onDestroy(Activity act);

	void onNewIntent(Intent intent);

	void onPause(Activity act);

	void onRestart(Activity act);

	void onResume(Activity act);

	void onStop(Activity act);
}
