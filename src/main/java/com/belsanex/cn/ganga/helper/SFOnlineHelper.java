/*
 * Static facade that holds one activity stub and one login listener for the whole process.
 * onCreate must run first: it stores the init listener, reads the GP settings into GuopanGameInfo,
 * then makes and starts the GuopanActivityStub that the lifecycle methods forward to. Login,
 * logout, data reports and exit call the GP API directly. pay builds a new GuopanPayExtend on each
 * call, and setRoleData fills the shared role that payments carry.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.guopan.config.GuopanGameInfo;
import com.belsanex.cn.ganga.guopan.stub.GuopanActivityStub;
import com.belsanex.cn.ganga.guopan.stub.GuopanPayExtend;
import com.belsanex.cn.ganga.guopan.stub.InitListenerFactory;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.IGPUserObsv;

import org.jalvevo.j8sdk.util.PackageMetaData;

/**
 * The game's way into the channel: it starts the channel plug-in, hands it the activity's
 * lifecycle, and runs sign-in, payment, data reports and exit on the channel's SDK.
 */
public class SFOnlineHelper {
	private static final String TAG = "sfonline";
	/** Setting that holds the helper's product code. */
	public static final String PRODUCT_CODE_KEY = "SF_PRODUCT_CODE";
	/** No exchange rate comes with a payment: one to one. */
	private static final String RATE = "1";

	/**
	 * Null until onCreate runs, so the lifecycle forwarders below throw NullPointerException if
	 * they are called earlier.
	 */
	private static IActivityStub activityStub;
	/**
	 * Set by setLoginListener; both login's callback and logout call it directly, so it must be
	 * set before either runs.
	 */
	private static SFOnlineLoginListener loginListener;

	public static void onCreate(Activity activity, SFOnlineInitListener initListener) {
		// Stored before the stub starts, so the listener is already in place when the plug-in's
		// init reports its result.
		InitListenerFactory.setInitListener(initListener);
		// Read before the stub exists, so appId and appSecret are ready for its init.
		GuopanGameInfo.getInstance().readSettings(activity);
		activityStub = new GuopanActivityStub();
		activityStub.onCreate(activity);
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		loginListener = listener;
	}

	/** Opens the channel's sign-in; the login listener hears the signed-in user. */
	public static void login(final Activity activity, final Object customParams) {
		GPApiFactory.getGPApi().login(activity, new IGPUserObsv() {
			@Override
			public void onLoginFinish(String uid, String token) {
				String productCode;
				try {
					// Read when sign-in finishes; a missing package gives an empty product code,
					// the same fallback IUtils.getChannelId uses.
					productCode = PackageMetaData.getString(activity, PRODUCT_CODE_KEY);
				} catch (PackageManager.NameNotFoundException e) {
					productCode = "";
				}
				loginListener.onLoginSuccess(new SFOnlineUser(productCode,
						IUtils.getChannelId(activity), uid, token), customParams);
			}
		});
	}

	public static void logout(Activity activity, Object customParams) {
		GPApiFactory.getGPApi().logout(activity);
		// The listener hears of the logout right after the GP call returns.
		loginListener.onLogout(customParams);
	}

	/**
	 * price is the unit price in fen; callbackInfo, the game's order id, goes through to the
	 * channel. payURL is where the game's server hears of the paid order.
	 */
	public static void pay(Activity activity, int price, String itemName, int count,
			String callbackInfo, String payURL, SFOnlinePayResultListener listener) {
		Log.i(TAG, "pay " + callbackInfo + ", notified at " + payURL);
		// Each call gets a fresh PayExtendInfo and GuopanPayExtend; isCharge keeps its default of
		// false.
		PayExtendInfo info = new PayExtendInfo();
		info.payCallback = listener;
		info.unitPrice = price;
		info.defaultCount = count;
		info.itemName = itemName;
		info.callbackInfo = callbackInfo;
		info.remain = RATE;
		new GuopanPayExtend(activity, info).payExtend(activity, info);
	}

	public static void setRoleData(Activity activity, String roleId, String roleName,
			String roleLevel, String serverId, String serverName) {
		// Writes go into the singleton's one RoleInfo in place, so later payments see the latest
		// role.
		GuopanGameInfo.RoleInfo role = GuopanGameInfo.getInstance().getRoleInfo();
		role.playerId = roleId;
		role.playerName = roleName;
		role.serverId = serverId;
		role.serverName = serverName;
	}

	/** Hands one of the game's events (key) with its JSON data to the channel's SDK. */
	public static void setData(Activity activity, String key, String value) {
		GPApiFactory.getGPApi().reportData(key, value);
	}

	/** This channel has no exit screen of its own. */
	public static void exit(Activity activity, SFOnlineExitListener listener) {
		// Called at once and on the caller's thread, so the game must show its own exit screen.
		listener.onNoExiterProvide();
	}

	public static void onRestart(Activity activity) {
		activityStub.onRestart(activity);
	}

	public static void onResume(Activity activity) {
		activityStub.onResume(activity);
	}

	public static void onPause(Activity activity) {
		activityStub.onPause(activity);
	}

	public static void onStop(Activity activity) {
		activityStub.onStop(activity);
	}

	public static void onDestroy(Activity activity) {
		activityStub.onDestroy(activity);
	}
}
