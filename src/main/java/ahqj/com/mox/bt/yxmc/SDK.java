/*
 * Bridges the game's J8SDK calls to the SFOnlineHelper channel library and reports results back
 * through named callbacks on the stored J8UnityContext. onActivityCreate must run first, because
 * it stores the context the other methods use and registers the login listener. A channel login
 * goes from sfLoginListener through a J8Protocol request to loginListener, which sends OnLoginSuc
 * with the parsed token. pay, submitExtraData and the lifecycle hooks pass game data and activity
 * events to the helper, and some extra reports are sent only for particular channel ids. exit lets
 * the channel run its own exit flow, or falls back to a local confirm dialog.
 */
package ahqj.com.mox.bt.yxmc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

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
	 * Null until onActivityCreate assigns it; init, login, logout, pay, submitExtraData and exit
	 * all use it, so none of them should run before that.
	 */
	private J8UnityContext context;

	@Override
	public void init() {
		// Reports init success at once without calling the channel library, whose own setup
		// happens in onActivityCreate.
		context.sendCallback("OnInitSuc", null);
	}

	@Override
	public void loginCustom(String params) {
	}

	@Override
	public void login() {
		// The outcome arrives in sfLoginListener, which onActivityCreate registered on the helper.
		SFOnlineHelper.login(context, "Login");
	}

	@Override
	public void logout() {
		SFOnlineHelper.logout(context, "LoginOut");
	}

	/**
	 * Receives channel login events; a channel success is not final until the server exchange in
	 * loginListener completes.
	 */
	SFOnlineLoginListener sfLoginListener = new SFOnlineLoginListener() {
		@Override
		public void onLoginSuccess(SFOnlineUser user, Object customParams) {
			try {
				// Sends the channel user's product code, channel id, channel user id and token as
				// one request; loginListener.onFinish handles the response.
				J8Protocol j8Protocol = new J8Protocol(
						"60099");
				j8Protocol.put("app", user.getProductCode());
				j8Protocol.put("sdk", user.getChannelId());
				j8Protocol.put("sdkUserId", user.getChannelUserId());
				j8Protocol.put("sessionId", user.getToken());
				executeProtocol(j8Protocol, loginListener);

			} catch (JSONException e) {
				// If building the request throws, the error is only printed and the game receives
				// no login callback at all.
				e.printStackTrace();
			}

		}

		@Override
		public void onLoginFailed(String failedMsg, Object customParams) {
		}

		@Override
		public void onLogout(Object customParams) {
			// The game is told about the logout, and the channel login opens again straight away,
			// so logging out returns the player to the login prompt.
			context.sendCallback("OnLogout", null);
			SFOnlineHelper.login(context, "Login");
		}
	};

	private ProtocolExecutionListener loginListener = new ProtocolExecutionListener() {

		@Override
		public void onFinish(String result) {

			// Created before the try so a payload exists on every path: a parse exception leaves
			// it empty and the game gets {}, and an unsuccessful token gives only isSuc false and
			// isSwitchAccount false.
			JSONObject jsonObject = new JSONObject();
			try {
				J8Token token = parseJ8Token(result);

				jsonObject.put("isSuc", token.isSuc());
				jsonObject.put("isSwitchAccount", false);
				if (token.isSuc()) {
					jsonObject.put("userID", token.getUserID());
					jsonObject.put("sdkUserID", token.getSdkUserID());
					jsonObject.put("username", token.getUsername());
					jsonObject.put("sdkUsername", token.getSdkUsername());
					jsonObject.put("token", token.getToken());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// OnLoginSuc is sent even when login failed, so the receiver must check isSuc rather
			// than rely on the callback name.
			context.sendCallback("OnLoginSuc",
					jsonObject.toString());
		}
	};

	@Override
	public void pay(PayParams params) {
		int price = params.getPrice();
		String productName = params.getProductName();
		int buyNum = params.getBuyNum();
		// Values read in the success listener are held in final locals so the anonymous class can
		// capture them.
		final String orderID = params.getOrderID();
		final String roleId = params.getRoleId();
		final String roleName = params.getRoleName();
		final int roleLevel = params.getRoleLevel();
		final String serverId = params.getServerId();
		final String serverName = params.getServerName();
		final int coinNum = params.getCoinNum();
		final String vip = params.getVip();
		final String guild = params.getGuild();

		// The helper gets price times 100, so a price of 6 is passed as 600; the int product wraps
		// for prices above 21474836.
		SFOnlineHelper.pay(context, price * 100, productName, buyNum, orderID,
				Config.PayURL, new SFOnlinePayResultListener() {

					@Override
					public void onSuccess(String msg) {

						// The role summary built here reaches the channel only when the channel id
						// check below matches; otherwise it is dropped.
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("roleId", roleId); // 玩家角色id
							jsonObject.put("roleName", roleName); // 玩家角色名字
							jsonObject.put("roleLevel", roleLevel); // 玩家角色等级
							jsonObject.put("zoneId", serverId); // 所在区服id
							jsonObject.put("zoneName", serverName); // 所在服务器名字
							jsonObject.put("balance", coinNum); // 玩家金额，RMB
							jsonObject.put("vip", vip); // vip 等级
							// A null guild is replaced by a fixed placeholder string, so partyName
							// is always present.
							if (guild != null)
								jsonObject.put("partyName", guild); 
							else {
								jsonObject.put("partyName", "无帮派"); 
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Only this one channel id gets the post-payment report.
						if (IUtils.getChannelId(context).equals(
								"{05930680-2E28F21C}")) {
							SFOnlineHelper.setData(context, "postPostPayData",
									jsonObject.toString());
						}
					}

					@Override
					public void onOderNo(String orderNo) {
					}

					@Override
					public void onFailed(String msg) {
					}

				});
	}

	@Override
	public void showAccountCenter() {
	}

	/**
	 * These flags tell the game which optional features exist: no account center, no logout
	 * support, and an exit flow through exit().
	 */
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
	public void submitExtraData(UserExtraData extraData) {

		String roleId = extraData.getRoleID();
		String roleName = extraData.getRoleName();
		String roleLevel = extraData.getRoleLevel();
		// Concatenating with an empty string turns the server id into a String, whatever its
		// declared type.
		String serverID = extraData.getServerID() + "";
		String serverName = extraData.getServerName();
		long moneyNum = extraData.getMoneyNum();
		String vip = extraData.getVip();
		String guild = extraData.getGuild();
		long roleCTime = extraData.getRoleCTime();
		// The modification time is the moment of this call in milliseconds, not a value taken from
		// extraData.
		String roleLevelMTime = String.valueOf(System.currentTimeMillis());

		// Role data goes to the helper on every call, before any report for a specific data type.
		SFOnlineHelper.setRoleData(context, roleId, roleName, roleLevel,
				serverID, serverName);

		String channelId = IUtils.getChannelId(context);
		// One JSON payload serves every report below; a JSONException leaves it partly filled, but
		// the reports are still sent.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("roleId", roleId); // 玩家角色id
			jsonObject.put("roleName", roleName); // 玩家角色名字
			jsonObject.put("roleLevel", roleLevel); // 玩家角色等级
			jsonObject.put("zoneId", serverID); // 所在区服id
			jsonObject.put("zoneName", serverName); // 所在服务器名字
			jsonObject.put("balance", moneyNum); // 玩家金额，RMB
			jsonObject.put("vip", vip); // vip 等级
			if (guild != null)
				jsonObject.put("partyName", guild); // 工会，帮派
			else {
				jsonObject.put("partyName", "无帮派"); // 工会，帮派
			}

			jsonObject.put("roleCTime", roleCTime); // 角色创建时间
			jsonObject.put("roleLevelMTime", roleLevelMTime); // 修改角色时间
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The checks are separate ifs, so one call can send several reports: dataType
		// creatRoleInfo on the {05930680-2E28F21C} channel sends both createrole and
		// postActivitionData.
		if (extraData.getDataType().equals("creatRoleInfo")) {
			SFOnlineHelper
					.setData(context, "createrole", jsonObject.toString());
		}
		if (extraData.getDataType().equals("postRoleLevel")) {
			SFOnlineHelper.setData(context, "levelup", jsonObject.toString());
		}

		if (extraData.getDataType().equals("loginServer")) {
			SFOnlineHelper.setData(context, "enterServer",
					jsonObject.toString());
		}

		// entryGameView maps to a different key for each channel, enterGame here and gamestart
		// below, and other channels send nothing for it.
		if (channelId.equals("{2BE115F0-3999EFA6}")) {
			if (extraData.getDataType().equals("entryGameView")) {
				SFOnlineHelper
						.setData(context, "enterGame", jsonObject.toString());
			}
		}

		if (channelId.equals("{02458D65-120AA96F}")) {
			if (extraData.getDataType().equals("entryGameView")) {
				SFOnlineHelper
						.setData(context, "gamestart", jsonObject.toString());
			}
		}

		if (channelId.equals("{05930680-2E28F21C}")) {
			if (extraData.getDataType().equals("creatRoleInfo")) {
				SFOnlineHelper.setData(context, "postActivitionData",
						jsonObject.toString());
			}
			if (extraData.getDataType().equals("postRoleInfo")) {
				SFOnlineHelper.setData(context, "postRoleLoginData",
						jsonObject.toString());
			}
		}
		// This channel sends realnamereg for every data type, not for a single event.
		if (channelId.equals("{164B940D-82A0EC42}")) {
			SFOnlineHelper
					.setData(context, "realnamereg", jsonObject.toString());
		}
		if (channelId.equals("{D61E8AC0-DA70BD83}")) {
		}
	}

	@Override
	public void onActivityCreate(J8UnityContext context) {
		this.context = context;
		// The helper is set up with the stored context before the login listener is registered on
		// it.
		SFOnlineHelper.onCreate(this.context, new SFOnlineInitListener() {

			@Override
			public void onResponse(String type, String msg) {
				if (type.equalsIgnoreCase("success")) {
				} else if (type.equalsIgnoreCase("fail")) {
				}
			}

		});

		SFOnlineHelper.setLoginListener(this.context, sfLoginListener);
	}

	@Override
	protected J8UnityContext getJ8UnityContext() {
		return context;
	}

	@Override
	public void onActivityNewIntent(Intent intent) {
	}

	@Override
	public void onActivityRestart(J8UnityContext context) {
		// The lifecycle hooks pass the context they receive, not the stored field, to the matching
		// helper call.
		SFOnlineHelper.onRestart(context);
	}

	@Override
	public void onActivityStart(J8UnityContext context) {
	}

	@Override
	public void onActivityResume(J8UnityContext context) {
		SFOnlineHelper.onResume(context);
	}

	@Override
	public void onActivityPause(J8UnityContext context) {
		SFOnlineHelper.onPause(context);
	}

	@Override
	public void onActivityStop(J8UnityContext context) {
		SFOnlineHelper.onStop(context);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onActivityConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void switchLogin() {
	}

	@Override
	public void onActivityDestroy(J8UnityContext context) {
		SFOnlineHelper.onDestroy(context);
	}

	private void showGameExitDialog() {
		// Local exit confirmation for channels without their own exit screen; it is cancelable, so
		// pressing back just closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("退出");
		builder.setMessage("是否退出游戏？");
		builder.setCancelable(true);
		// The positive button only dismisses the dialog and keeps the game running.
		builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setNeutralButton("退出游戏",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Finishing the activity and then calling System.exit ends the whole
						// process, not just this screen.
						context.finish();
						System.exit(0);
					}
				});
		builder.show();
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void exit() {
		SFOnlineHelper.exit(context, new SFOnlineExitListener() {

			@Override
			public void onSDKExit(boolean isExit) {
				// If the channel's exit flow reports false, the player stays in the game and
				// nothing happens.
				if (isExit) {
					context.finish();
					System.exit(0);
				}
			}

			@Override
			public void onNoExiterProvide() {
				// Reached when the channel provides no exit screen, so the local dialog is shown
				// instead.
				showGameExitDialog();
			}

		});
	}
}
