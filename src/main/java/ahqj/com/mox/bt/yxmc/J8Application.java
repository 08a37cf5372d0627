/*
 * Runs the base application startup first, then initialises YvLoginInit with a fixed app id.
 */
package ahqj.com.mox.bt.yxmc;

import com.belsanex.cn.ganga.helper.SFOnlineApplication;
import com.fenberix.im.sdk.lib.YvLoginInit;

public class J8Application extends SFOnlineApplication {
	
	@Override
	public void onCreate() {
		super.onCreate();
		YvLoginInit.initApplicationOnCreate(this, "YOUR_FENBERIX_APP_ID" );
	}
}
