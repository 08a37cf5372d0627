/*
 * Connects an Android activity's lifecycle to the Guopan SDK from GPApiFactory and starts its
 * initialisation. onCreate posts an InitRunnable, which receives this stub and the activity, on a
 * Handler with a 50 ms delay. initGuopan registers the activity, reads the app id and secret from
 * GuopanGameInfo and passes a GuopanInitObserver that points back to this stub. That observer
 * writes the static initialized flag, which GuopanPayExtend checks through isInitialized before a
 * purchase.
 */
package com.belsanex.cn.ganga.guopan.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.guopan.config.GuopanGameInfo;

public final class GuopanActivityStub implements IActivityStub {
	/** 是否已经初始化成功 */
	static boolean initialized = false;
	/**
	 * Set by initGuopan and read by onNewIntent, onInitFailed and the init observer. It is null
	 * until initGuopan runs.
	 */
	Activity activity;
	/**
	 * A fully qualified class name stored as bytes. hasInitListener turns it into a String through
	 * IUtils.bytesToString before loading the class.
	 */
	private static final byte[] listenerClassName = { 99 /*c*/,111/*o*/,109/*m*/,46/*.*/,115/*s*/,110/*n*/,111/*o*/,119/*w*/,102/*f*/,105/*i*/,115/*s*/,104/*h*/,46/*.*/,99/*c*/,110/*n*/,46/*.*/,103/*g*/,97/*a*/,110/*n*/,103/*g*/,97/*a*/,46 /*.*/,98/*b*/,97/*a*/,115/*s*/,101/*e*/,46/*.*/,73/*I*/,73/*I*/,110/*n*/,105/*i*/,116/*t*/,76/*L*/,105/*i*/,115/*s*/,116/*t*/,101/*e*/,110/*n*/,101/*e*/,114/*r*/ };

	public void initGuopan(Activity act) {
		this.activity = act;
		GPApiFactory.getGPApi().setLogOpen(false);
		GPApiFactory.getGPApi().onCreate(act);
		String appID = GuopanGameInfo.getInstance().appId;
		String appSecret = GuopanGameInfo.getInstance().appSecret;
		IGPSDKInitObsv initObserver = new GuopanInitObserver(this);
		// The result arrives asynchronously in GuopanInitObserver.onInitFinish, which reads the
		// activity stored above.
		GPApiFactory.getGPApi().initSdk(act, appID, appSecret, initObserver);
	}
	
	/**
	 * Sends "fail" with an empty message. It does nothing when the listener class cannot be loaded
	 * or no listener is registered.
	 */
	final void onInitFailed() {
		if (hasInitListener(activity) && InitListenerFactory.getInitListener() != null) {
			InitListenerFactory.getInitListener().onResponse("fail", "");
		}
	}

	@Override
	public void applicationInit(Activity act) {
	}

	@Override
	public void applicationDestroy(Activity act) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		GPApiFactory.getGPApi().onActivityResult(activity, requestCode,
				resultCode, data);
	}

	@Override
	public void onCreate(Activity act) {
		// new Handler() binds to the calling thread's Looper, so InitRunnable runs on that thread
		// about 50 ms after onCreate returns.
		new Handler().postDelayed(new InitRunnable(this, act), 50);
	}

	@Override
	public void onDestroy(Activity act) {
		GPApiFactory.getGPApi().onDestroy(act);
	}

	@Override
	public void onNewIntent(Intent intent) {
		// The Guopan call gets the activity stored by initGuopan; the intent argument is not
		// passed on.
		GPApiFactory.getGPApi().onNewIntent(activity);
	}

	@Override
	public void onPause(Activity act) {
		GPApiFactory.getGPApi().onPause(act);
	}

	@Override
	public void onRestart(Activity act) {
		GPApiFactory.getGPApi().onRestart(act);
	}

	/**
	 * Returns true only when the activity's class loader finds the class. Any exception, including
	 * ClassNotFoundException and the one a null activity raises, is logged as a warning and gives
	 * false.
	 */
	static boolean hasInitListener(Activity activity) {
		boolean result = false;
		try {
			Class<?> listener = activity.getClassLoader().loadClass(IUtils.bytesToString(listenerClassName));
			if (listener != null) result = true;
		}catch (Exception e) {
			Log.w("guopan", IUtils.bytesToString(listenerClassName) + " not found");
		}
		return result;
	}
	
	@Override
	public void onResume(Activity act) {
		GPApiFactory.getGPApi().onResume(act);
	}

	@Override
	public void onStop(Activity act) {
		GPApiFactory.getGPApi().onStop(act);
	}
	
	public static boolean isInitialized() {
		return GuopanActivityStub.initialized;
	}

}
