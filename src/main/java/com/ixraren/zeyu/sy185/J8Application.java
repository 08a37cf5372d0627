/*
 * Runs the ZsAplication startup first, then initialises the YvLoginInit login library with an app
 * id.
 */
package com.ixraren.zeyu.sy185;

import com.mayisdk.msdk.api.sdk.ZsAplication;
import com.fenberix.im.sdk.lib.YvLoginInit;

public class J8Application extends ZsAplication{
	
	@Override
	public void onCreate() {
		super.onCreate();
		YvLoginInit.initApplicationOnCreate(this, "YOUR_FENBERIX_APP_ID");
	}
}
