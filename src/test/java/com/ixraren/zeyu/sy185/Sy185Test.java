/*
 * Tests the mayi channel's SDK class under Robolectric: startup calls into ZSwanCore, login
 * checked with the game server, account switching, payment, role reports, the exit paths and
 * forwarded activity calls. Each test starts the app afresh with ZSwanCore answering unpaid, then
 * reads the ZSwanCore log of channel calls or the callbacks that reached the game;
 * tgPlatFormListener is called directly where a test needs a given platform answer.
 */
package com.ixraren.zeyu.sy185;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fenberix.im.sdk.lib.YvLoginInit;
import com.mayisdk.msdk.ZSwanCore;

import java.util.Arrays;

import org.jalvevo.j8sdk.Game;
import org.jalvevo.j8sdk.J8SDK;
import org.jalvevo.j8sdk.J8UnityContext;
import org.jalvevo.j8sdk.model.PayParams;
import org.jalvevo.j8sdk.model.UserExtraData;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Sy185Test {
	private ActivityController<J8UnityContext> game;
	private SDK sdk;

	@Before
	public void start() throws Exception {
		// ZSwanCore is one shared instance, so paid is reset here or a paid order would leak into
		// later tests.
		ZSwanCore.getInstance().setPaid(false);
		game = Game.start();
		sdk = (SDK) J8SDK.getInstance();
	}

	private static Bundle signIn(String uid, String token) {
		Bundle data = new Bundle();
		data.putString("uid", uid);
		data.putString("token", token);
		return data;
	}

	@Test
	public void startsTheGameWhoseInitAnswerSetsIsexit() {
		assertSame(RuntimeEnvironment.getApplication(), YvLoginInit.context);
		// App start alone calls init, onStart and onResume on the channel, in that order.
		assertEquals(Arrays.asList("init", "onStart", "onResume"), Game.logs("ZSwanCore"));
		sdk.exit();
		// The init answer at start sets isexit, so exit goes straight to exitGame and builds no
		// dialog.
		assertEquals("exitGame", Game.lastLog("ZSwanCore"));
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void initTellsTheGame() {
		sdk.init();
		assertEquals(Arrays.asList("null"), Game.callbacks("OnInitSuc"));
	}

	@Test
	public void loginVerifiesTheSignInWithTheGameServer() throws Exception {
		sdk.login();
		JSONObject user = new JSONObject(Game.await("OnLoginSuc", 1));
		assertTrue(user.getBoolean("isSuc"));
		assertFalse(user.getBoolean("isSwitchAccount"));
		assertTrue(user.getString("sdkUserID").startsWith("mayi"));
		// username is j8_ plus the userID the game server gave.
		assertEquals("j8_" + user.getInt("userID"), user.getString("username"));

		sdk.tgPlatFormListener.LoginCallback(1, signIn("mayi1", ""));
		// Code 1 with a sign-in the server refuses gives a failed OnLoginSuc; code 0 below means a
		// logout.
		assertEquals("{\"isSuc\":false,\"isSwitchAccount\":false}", Game.await("OnLoginSuc", 2));
		sdk.tgPlatFormListener.LoginCallback(0, new Bundle());
		assertEquals(Arrays.asList("null"), Game.callbacks("OnLogout"));
	}

	@Test
	public void switchLoginSignsAnotherAccountIn() throws Exception {
		sdk.login();
		String first = new JSONObject(Game.await("OnLoginSuc", 1)).getString("sdkUserID");
		sdk.switchLogin();
		JSONObject user = new JSONObject(Game.await("OnSwitchLogin", 1));
		assertTrue(user.getBoolean("isSuc"));
		assertTrue(user.getBoolean("isSwitchAccount"));
		assertNotEquals(first, user.getString("sdkUserID"));
		// Code 0 from a change of account also reaches the game as OnLogout.
		sdk.tgPlatFormListener.ChangeAccountCallback(0, new Bundle());
		assertEquals(Arrays.asList("null"), Game.callbacks("OnLogout"));
	}

	@Test
	public void paySendsTheOrderAndOnlyAPaidOneReachesTheGame() throws Exception {
		// The signed-in uid matters: the channel order embeds it, as 1001-mayi77-7 shows.
		sdk.tgPlatFormListener.LoginCallback(1, signIn("mayi77", "t"));
		Game.await("OnLoginSuc", 1);
		PayParams params = new PayParams();
		params.setOrderID("1001");
		params.setPrice(6);
		params.setProductId("g60");
		params.setRoleLevel(12);
		sdk.pay(params);
		assertTrue(Game.lastLog("ZSwanCore").startsWith("pay {"));
		assertTrue(Game.lastLog("ZSwanCore").contains("gameOrder=1001-mayi77-7"));
		assertTrue(Game.lastLog("ZSwanCore").contains("money=6"));
		assertTrue(Game.lastLog("ZSwanCore").contains("goodsId=g60"));
		assertTrue(Game.lastLog("ZSwanCore").contains("roleLevel=12"));
		// No count was set, yet goodsNum goes out as 1.
		assertTrue(Game.lastLog("ZSwanCore").contains("goodsNum=1"));
		// An unpaid answer tells the game nothing; after setPaid(true) the same order brings one
		// OnPaySuc.
		assertTrue(Game.callbacks("OnPaySuc").isEmpty());
		ZSwanCore.getInstance().setPaid(true);
		sdk.pay(params);
		assertEquals(Arrays.asList("null"), Game.callbacks("OnPaySuc"));
	}

	@Test
	public void submitExtraDataSendsEachDataTypeUnderItsSceneName() {
		// Each pair is a data type and the start of its message; creatRoleInfo goes out as
		// createRoleInfo and entryGameView as enterGameView.
		String[][] scenes = { { "loginServerBefore", "loginServerBefore {serverId=3}" },
				{ "loginServer", "loginServer {" }, { "creatRoleInfo", "createRoleInfo {" },
				{ "postRoleLevel", "postRoleLevel {" }, { "entryGameView", "enterGameView {" } };
		for (String[] scene : scenes) {
			UserExtraData data = new UserExtraData();
			data.setDataType(scene[0]);
			data.setServerID(3);
			data.setRoleID("r1");
			sdk.submitExtraData(data);
			assertTrue(Game.lastLog("ZSwanCore"), Game.lastLog("ZSwanCore").startsWith("sendInfoAboutGame " + scene[1]));
			// Only loginServerBefore omits the role, sending just serverId.
			assertEquals(!scene[0].equals("loginServerBefore"), Game.lastLog("ZSwanCore").contains("roleid=r1"));
		}
		int sent = Game.logs("ZSwanCore").size();
		UserExtraData data = new UserExtraData();
		data.setDataType("postRoleInfo");
		sdk.submitExtraData(data);
		// postRoleInfo has no scene, so nothing is sent and the log size is unchanged.
		assertEquals(sent, Game.logs("ZSwanCore").size());
	}

	@Test
	public void exitShowsTheLocalDialogWithoutThePlatformsWindow() {
		// Init code 1 leaves isexit unset, so back press shows the game's own dialog and skips
		// exitGame.
		sdk.tgPlatFormListener.InitCallback(1, new Bundle());
		game.get().onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		assertFalse(Game.logs("ZSwanCore").contains("exitGame"));
	}

	@Test
	public void onlyAFirstBackPressGoesToExitGame() {
		assertTrue(sdk.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK)));
		assertEquals("exitGame", Game.lastLog("ZSwanCore"));
		// A repeat count of 1 marks a held key; it must not call exitGame again.
		sdk.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK, 1));
		assertFalse(sdk.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_A)));
		// Three presses, one exitGame: only the first back press counts, and other keys are not
		// consumed.
		assertEquals(1, Game.logs("ZSwanCore").stream().filter("exitGame"::equals).count());
	}

	@Test
	public void lifecycleAndActivityCallsReachTheChannel() {
		// Only the calls after this point are compared, as startup logged its own.
		int before = Game.logs("ZSwanCore").size();
		game.configurationChange(new Configuration()).newIntent(new Intent());
		game.get().startActivityForResult(new Intent("pick"), 4);
		shadowOf(game.get()).receiveResult(new Intent("pick"), 2, null);
		sdk.onWindowFocusChanged(true);
		// restart brings onRestart, onStart and onResume, so those three appear in a row below.
		game.pause().stop().restart().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("onConfigurationChanged", "onNewIntent", "onActivityResult 4 2",
				"onWindowFocusChanged true", "onPause", "onStop", "onRestart", "onStart",
				"onResume", "onPause", "onStop", "onDestroy"),
				Game.logs("ZSwanCore").subList(before, Game.logs("ZSwanCore").size()));
	}
}
