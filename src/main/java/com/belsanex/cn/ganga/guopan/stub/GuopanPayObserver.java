/*
 * Passes each non-null Guopan payment result to a PayResultRunnable on the UI thread of the
 * activity held by GuopanPayExtend.
 */
package com.belsanex.cn.ganga.guopan.stub;

import android.app.Activity;

import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.IGPPayObsv;

final class GuopanPayObserver implements IGPPayObsv {
	private GuopanPayExtend payExt;

	GuopanPayObserver(GuopanPayExtend ext) {
		super();
		this.payExt = ext;
	}

	@Override
	public void onPayFinish(GPPayResult payResult) {
        // A null result is dropped and reaches no callback.
        if (payResult == null)
            return;
        ((Activity)payExt.context).runOnUiThread(new PayResultRunnable(payExt, payResult));
	}
}
