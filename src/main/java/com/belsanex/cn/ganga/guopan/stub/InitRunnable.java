/*
 * Holds the stub and the activity so that GuopanActivityStub.initGuopan can run later as a plain
 * Runnable.
 */
package com.belsanex.cn.ganga.guopan.stub;

import android.app.Activity;

/**
 * Runs the plug-in's GP init once the host activity's onCreate is over.
 */
final class InitRunnable implements Runnable {
	private final GuopanActivityStub stub;
	private final Activity activity;

	InitRunnable(GuopanActivityStub stub, Activity activity) {
		this.stub = stub;
		this.activity = activity;
	}

	@Override
	public void run() {
		stub.initGuopan(activity);
	}
}
