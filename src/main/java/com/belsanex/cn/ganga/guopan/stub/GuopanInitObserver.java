/*
 * Receives the Guopan SDK's init result and turns its error code into GuopanActivityStub's shared
 * initialized flag. It also sends a success or failure report to the init listener.
 */
package com.belsanex.cn.ganga.guopan.stub;

import android.util.Log;

import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.IGPSDKInitObsv;

final class GuopanInitObserver implements IGPSDKInitObsv {	
	private GuopanActivityStub stub;
	
	GuopanInitObserver(GuopanActivityStub stub) {
		super();
		this.stub = stub;
	}
	@Override
	public void onInitFinish(GPSDKInitResult initResult) {
		// Code 0 sets the flag and reports "success". Codes 1, 2 and 3 clear the flag and go
		// through onInitFailed. Any other code leaves both the flag and the listener untouched.
		switch (initResult.mInitErrCode) {
		case 0:
			GuopanActivityStub.initialized = true;
			if (GuopanActivityStub.hasInitListener(stub.activity) && InitListenerFactory.getInitListener() != null) {
				Log.e("guopan", "init success1");
				InitListenerFactory.getInitListener().onResponse("success", "");
			}
			break;
		case 1:
			Log.e("guopan", "network error");
			GuopanActivityStub.initialized = false;
			stub.onInitFailed();
			break;
		case 2:
			Log.e("guopan", " appId,secret error");
			GuopanActivityStub.initialized = false;
			stub.onInitFailed();
			break;
		case 3:
			Log.e("guopan", "game update");
			GuopanActivityStub.initialized = false;
			stub.onInitFailed();
			break;
		default:
			break;
		}
	}
}
