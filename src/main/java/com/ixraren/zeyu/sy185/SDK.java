/*
 * Adapts the ZSwanCore platform SDK to the J8SDK interface that a Unity game calls.
 * onActivityCreate must run first: it stores the J8UnityContext and registers tgPlatFormListener,
 * which receives the platform's init, login, payment and account-switch results. After a platform
 * login or account switch, the uid and token go out in a J8Protocol "50085" request. loginListener
 * or switchListener parses the reply into a J8Token, keeps the sdk user id and sends the result to
 * Unity. pay later builds that id into the game order, and exit picks an exit path based on the
 * isexit flag from init.
 */
package com.ixraren.zeyu.sy185;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.mayisdk.msdk.ZSwanCore;
import com.mayisdk.msdk.api.listener.TgPlatFormListener;

import java.util.HashMap;
import java.util.Map;

import org.jalvevo.j8sdk.J8Protocol;
import org.jalvevo.j8sdk.J8SDK;
import org.jalvevo.j8sdk.J8UnityContext;
import org.jalvevo.j8sdk.model.J8Token;
import org.jalvevo.j8sdk.model.PayParams;
import org.jalvevo.j8sdk.model.UserExtraData;
import org.json.JSONException;
import org.json.JSONObject;

public class SDK extends J8SDK {
	/**
	 * Null until onActivityCreate runs. Every Unity callback and every ZSwanCore call that takes
	 * the context depends on it.
	 */
	private J8UnityContext context;

	/**
	 * Set only when the login or switch listener gets a successful token. pay concatenates it, so
	 * before any login the order contains the text null at this position.
	 */
	private String sdkUserId;
	/**
	 * Decides which exit path exit() takes.
	 */
	private boolean isexit = false;// 是否有退出窗口

	/***
	 * 平台回调接口
	 */
	public TgPlatFormListener tgPlatFormListener = new TgPlatFormListener() {
		@Override
		public void InitCallback(int code, Bundle data) {
			// Every platform callback here treats code 1 as success.
			if (code == 1) {
				System.out.println("初始化成功" + "  isexit---->>>>" + isexit);
				android.util.Log.e("Unity",
						"-------->>>>>>>InitCallback" + "  isexit---->>>>"
								+ isexit);
				// Assigned only on success. After a failed init it stays false, so exit() shows
				// the local dialog.
				isexit = data.getBoolean("isexit");

			} else {
				System.out.println("初始化失败");
			}
		}

		@Override
		public void LoginCallback(int code, Bundle data) {
			if (code == 1) {
				System.out.println("登陆成功");
				android.util.Log.e("Unity",
						"-------->>>>>>>LoginCallback" + "返回数据数据"
								+ data.getString("uid"));
				ZSwanCore.getInstance().showFolatcent();
				System.out.println("返回数据数据" + data.getString("uid"));
				// The platform's uid and token go to the server unchanged.
				String userID = data.getString("uid");
				String token = data.getString("token");
				try {
					J8Protocol j8Protocol = new J8Protocol(
							"50085");
					j8Protocol.put("uid", userID);
					j8Protocol.put("token", token);
					// loginListener sends OnLoginSuc for every reply, with isSuc false when
					// verification fails.
					executeProtocol(j8Protocol, loginListener);
				} catch (JSONException e) {
					// If building the request fails, only a stack trace is printed and Unity gets
					// no login callback.
					e.printStackTrace();
				}

			} else {
				System.out.println("登陆失败");
				// A failed platform login reaches Unity as OnLogout with no payload.
				context.sendCallback("OnLogout", null);

			}
		}

		@Override
		public void LoginOutCallback(int code, Bundle data) {
			if (code == 1) {
				System.out.println("注销成功");
				android.util.Log.e("Unity", "-------->>>>>>>LoginOutCallback");
			} else {
				System.out.println("注销失败");
			}

		}

		@Override
		public void payCallback(int code, Bundle data) {
			// Only a success is sent to Unity, as OnPaySuc. A failed payment is printed and not
			// passed on.
			if (code == 1) {
				System.out.println("支付成功");
				context.sendCallback("OnPaySuc", null);
				android.util.Log.e("Unity", "-------->>>>>>>payCallback");
			} else {
				System.out.println("支付失败");
			}
		}

		@Override
		public void ExitCallback(int code, Bundle data) {
			// Only logs the result. Closing the game is left to the platform.
			if (code == 1) {
				System.out.println("退出成功");
				android.util.Log.e("Unity", "-------->>>>success>>>ExitCallback");
			} else {
				System.out.println("退出失败");
				android.util.Log.e("Unity", "-------->>>>faild>>>ExitCallback");
			}
		}

		@Override
		public void ChangeAccountCallback(int code, Bundle data) {
			if (code == 1) {
				ZSwanCore.getInstance().showFolatcent();
				System.out.println("切换账号成功");
				android.util.Log.e("Unity",
						"-------->>>>>>>ChangeAccountCallback");
				System.out.println("返回数据数据" + data.getString("uid"));
				String userID = data.getString("uid");
				String token = data.getString("token");
				try {
					J8Protocol j8Protocol = new J8Protocol(
							"50085");
					j8Protocol.put("uid", userID);
					j8Protocol.put("token", token);
					// The same request as login, but switchListener handles the reply, so Unity
					// receives OnSwitchLogin. Any exception here is silently ignored.
					executeProtocol(j8Protocol, switchListener);
				} catch (Exception e) {

				}
			} else {
				System.out.println("切换账号失败");
				// A failed account switch is also reported as OnLogout.
				context.sendCallback("OnLogout", null);
			}

		}
	};

	@Override
	public void submitExtraData(UserExtraData data) {
		// Throws NullPointerException if the data type is null. The type must match one of the
		// strings below exactly, and any other type only logs.
		String dataType = data.getDataType();
		String serverId = String.valueOf(data.getServerID());
		String serverName = data.getServerName();
		String roleid = data.getRoleID();
		String roleName = data.getRoleName();
		String roleCTime = String.valueOf(data.getRoleCTime());
		String roleLevel = data.getRoleLevel();
		// Sends the time of the call rather than a value from the game. vip is always "1".
		String roleLevelMTime = String.valueOf(System.currentTimeMillis());
		String vip = "1";

		Map<String, String> map = new HashMap<String, String>();
		map.put("serverId", serverId);
		map.put("serverName", serverName);
		map.put("roleid", roleid);
		map.put("rolename", roleName);
		map.put("roleCTime", roleCTime);
		map.put("roleLevelMTime", roleLevelMTime);
		map.put("roleLevel", roleLevel);
		map.put("vip", vip);

		if (dataType.equals("loginServerBefore")) {
			// For this scene only serverId is sent, in a separate map.
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("serverId", serverId);
			ZSwanCore.getInstance().sendInfoAboutGame(
					"loginServerBefore", map2);
			android.util.Log.e("Unity",
					"GameInfomayi.SCENE_LOGIN_SERVER_BERFORE---->>>" + dataType);
		}

		if (dataType.equals("loginServer")) {
			ZSwanCore.getInstance().sendInfoAboutGame(
					"loginServer", map);
			android.util.Log.e("Unity", "GameInfomayi.SCENE_LOGIN_SERVER---->>>"
					+ dataType);
		}

		// The incoming "creatRoleInfo" is sent as "createRoleInfo", and "entryGameView" below is
		// sent as "enterGameView".
		if (dataType.equals("creatRoleInfo")) {
			ZSwanCore.getInstance().sendInfoAboutGame(
					"createRoleInfo", map);
			android.util.Log.e("Unity",
					"GameInfomayi.SCENE_CREATE_ROLEINFO---->>>" + dataType);
		}

		if (dataType.equals("postRoleLevel")) {
			ZSwanCore.getInstance().sendInfoAboutGame(
					"postRoleLevel", map);
			android.util.Log.e("Unity",
					"GameInfomayi.SCENE_POST_ROLELEVEL---->>>" + dataType);
		}

		if (dataType.equals("entryGameView")) {
			ZSwanCore.getInstance().sendInfoAboutGame(
					"enterGameView", map);
			android.util.Log.e("Unity", "---->>>" + dataType);

		}

		android.util.Log.e("Unity", "-------->>>>>>>submitExtraData" + dataType);

	}


	/**
	 * Builds the OnLoginSuc payload. isSwitchAccount is always false, and user fields are added
	 * only when the token is valid.
	 */
	private ProtocolExecutionListener loginListener = new ProtocolExecutionListener() {

		@Override
		public void onFinish(String json) {
			JSONObject jsonObject = new JSONObject();
			try {
				J8Token j8Token = parseJ8Token(json);

				jsonObject.put("isSuc", j8Token.isSuc());
				jsonObject.put("isSwitchAccount", false);
				if (j8Token.isSuc()) {
					jsonObject.put("userID", j8Token.getUserID());
					sdkUserId = j8Token.getSdkUserID();
					jsonObject.put("sdkUserID", sdkUserId);
					jsonObject.put("username", j8Token.getUsername());
					jsonObject.put("sdkUsername", j8Token.getSdkUsername());
					jsonObject.put("token", j8Token.getToken());
				}
			} catch (Exception e) {
				// If parsing fails, the object keeps whatever was added so far, for example "{}"
				// when parseJ8Token throws, and is still sent to Unity.
				e.printStackTrace();
			}
			context.sendCallback("OnLoginSuc",
					jsonObject.toString());
		}
	};

	/**
	 * Same as loginListener, but isSwitchAccount is true and the event is OnSwitchLogin.
	 */
	private ProtocolExecutionListener switchListener = new ProtocolExecutionListener() {

		@Override
		public void onFinish(String json) {
			JSONObject jsonObject = new JSONObject();
			try {
				J8Token j8Token = parseJ8Token(json);

				jsonObject.put("isSuc", j8Token.isSuc());
				jsonObject.put("isSwitchAccount", true);
				if (j8Token.isSuc()) {
					jsonObject.put("userID", j8Token.getUserID());
					sdkUserId = j8Token.getSdkUserID();
					jsonObject.put("sdkUserID", sdkUserId);
					jsonObject.put("username", j8Token.getUsername());
					jsonObject.put("sdkUsername", j8Token.getSdkUsername());
					jsonObject.put("token", j8Token.getToken());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			context.sendCallback("OnSwitchLogin",
					jsonObject.toString());
		}
	};

	/***
	 * 游戏退出对话框
	 */
	private void showGameExitDialog() {
		// The dialog is cancelable, so the back key dismisses it just like the neutral button,
		// which does nothing.
		AlertDialog.Builder builder = new AlertDialog.Builder(context,
				AlertDialog.THEME_TRADITIONAL);
		builder.setMessage("您确定退出游戏吗？");
		builder.setCancelable(true);
		builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// finish followed by System.exit(0) ends the whole process, not only the activity.
				context.finish();
				System.exit(0);
			}
		});
		builder.show();
	}

	@Override
	protected J8UnityContext getJ8UnityContext() {
		return context;
	}

	@Override
	public void init() {
		// Reports OnInitSuc straight away, without waiting for InitCallback from the platform init
		// started in onActivityCreate.
		context.sendCallback("OnInitSuc", null);
		android.util.Log.e("Unity", "------------->>>>>>>>>>>>>>>>Init");
	}

	@Override
	public boolean isSupportAccountCenter() {
		return false;
	}

	@Override
	public boolean isSupportExit() {
		return true;
	}

	@Override
	public boolean isSupportLogout() {
		return false;
	}

	@Override
	public void login() {
		Log.e("zzzzzzzzzzzzzzzzzzzzzzzzzzzzz", "登录login");
		ZSwanCore.getInstance().login(context);
		android.util.Log.e("Unity", "-------->>>>>>>login");
	}

	@Override
	public void loginCustom(String custom) {

	}

	@Override
	public void logout() {

	}

	@Override
	public void onActivityConfigurationChanged(Configuration newConfig) {
		ZSwanCore.getInstance().onConfigurationChanged(newConfig);
		android.util.Log.e("Unity", "-------->>>>>>>onConfigurationChanged");

	}

	@Override
	public void onActivityCreate(J8UnityContext context) {
		this.context = context;
		// Passes an empty string as the second argument. Every platform result arrives through
		// tgPlatFormListener.
		ZSwanCore.getInstance().init(context, "", tgPlatFormListener);
		android.util.Log.e("Unity", "-------->>>>>>>onCreate");
	}

	@Override
	public void onActivityDestroy(J8UnityContext context) {
		ZSwanCore.getInstance().onDestroy();
		android.util.Log.e("Unity", "-------->>>>>>>onDestroy");
	}

	@Override
	public void onActivityNewIntent(Intent intent) {
		ZSwanCore.getInstance().onNewIntent(intent);
		android.util.Log.e("Unity", "-------->>>>>>>onNewIntent");
	}

	@Override
	public void onActivityPause(J8UnityContext context) {
		ZSwanCore.getInstance().onPause();
		android.util.Log.e("Unity", "-------->>>>>>>onPause");
	}

	@Override
	public void onActivityRestart(J8UnityContext context) {
		ZSwanCore.getInstance().onRestart();
		android.util.Log.e("Unity", "-------->>>>>>>onRestart");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		ZSwanCore.getInstance().onActivityResult(requestCode, resultCode, data);
		android.util.Log.e("Unity", "-------->>>>>>>onActivityResult");

	}

	@Override
	public void onActivityResume(J8UnityContext context) {
		ZSwanCore.getInstance().onResume();
		android.util.Log.e("Unity", "-------->>>>>>>onResume");
	}

	@Override
	public void onActivityStart(J8UnityContext context) {
		ZSwanCore.getInstance().onStart();
		android.util.Log.e("Unity", "-------->>>>>>>onStart");
	}

	@Override
	public void onActivityStop(J8UnityContext context) {
		ZSwanCore.getInstance().onStop();
		android.util.Log.e("Unity", "-------->>>>>>>onStop");
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		android.util.Log.e("Unity", "-------->>>>>>>onKeyDown---" + 1);
		// A first back press goes to the platform's exitGame and is consumed. Held-key repeats and
		// other keys are passed to the context.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			ZSwanCore.getInstance().exitGame(context);
			android.util.Log.e("Unity", "-------->>>>>>>onKeyDown---" + 2);
			return true;
		}
		return context.onKeyDown(keyCode, event);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		ZSwanCore.getInstance().onWindowFocusChanged(hasFocus);
		android.util.Log.e("Unity", "-------->>>>>>>onWindowFocusChanged");
	}

	@Override
	public void pay(PayParams params) {
		Map<String, String> map = new HashMap<String, String>();
		// Joins three parts with hyphens. Order "A1", sdk user "u9" and channel 12 give
		// "A1-u9-12".
		map.put("gameOrder",
				params.getOrderID() + "-" + sdkUserId + "-"
						+ context.getChannelID());
		map.put("server", params.getServerId());
		// The price is passed through String.valueOf without conversion, and goodsNum is always
		// "1".
		map.put("money", String.valueOf(params.getPrice()));
		map.put("goodsId", params.getProductId());
		map.put("goodName", params.getProductName());
		map.put("gooddescribe", params.getProductDesc());
		map.put("goodsNum", "1");
		map.put("roleLevel", String.valueOf(params.getRoleLevel()));
		map.put("rolename", params.getRoleName());
		map.put("roleid", params.getRoleId());
		map.put("serverName", params.getServerName());
		map.put("pext", "");
		map.put("vipLevel", params.getVip());
		ZSwanCore.getInstance().pay(context, map);
		android.util.Log.e("Unity", "-------->>>>>>>pay");
	}

	@Override
	public void showAccountCenter() {

	}

	@Override
	public void exit() {
		// If isexit is false, because init failed or the platform has no exit window, a local
		// confirm dialog is shown. Otherwise the platform's exitGame handles it.
		if (!isexit) {
			android.util.Log.e("Unity", "-------->>>>>>>exit");
			showGameExitDialog();
		} else {
			ZSwanCore.getInstance().exitGame(context);
			android.util.Log.e("Unity", "-------->>>>>>>ZSwanCore----exit");
		}

	}

	@Override
	public void switchLogin() {
		// The result arrives in ChangeAccountCallback.
		ZSwanCore.getInstance().changeAccount(context);
		android.util.Log.e("Unity", "-------->>>>>>>switchLogin");
	}
}
