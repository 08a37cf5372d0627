/*
 * Base splash screen: subclasses choose the color and what happens after it.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/**
 * Shows a plain splash in getBackgroundColor(), then calls onSplashStop().
 */
public abstract class SFOnlineSplashActivity extends Activity {

	/** How long the splash shows, in ms. */
	public static final long SPLASH_MILLIS = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = new View(this);
		splash.setBackgroundColor(getBackgroundColor());
		setContentView(splash);
		// A Handler made in onCreate binds to the main looper, so onSplashStop runs on the UI
		// thread 1500 ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				onSplashStop();
			}
		}, SPLASH_MILLIS);
	}

	public abstract void onSplashStop();

	/**
	 * Called during onCreate, before the splash is shown.
	 */
	public abstract int getBackgroundColor();
}
