/*
 * Shows a splash on a white background; when it ends, starts the J8UnityContext activity and
 * finishes itself so back does not return to the splash.
 */
package ahqj.com.mox.bt.yxmc;

import android.content.Intent;
import android.graphics.Color;

import com.belsanex.cn.ganga.helper.SFOnlineSplashActivity;

import org.jalvevo.j8sdk.J8UnityContext;

public class WelcomeActivity extends SFOnlineSplashActivity {

	@Override
	public void onSplashStop() {
		startActivity(new Intent(this, J8UnityContext.class));
		finish();
	}

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}
}
