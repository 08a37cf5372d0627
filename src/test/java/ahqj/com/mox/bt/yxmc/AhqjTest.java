/*
 * Robolectric tests of the whole app: the splash, then J8UnityContext with this app's SDK, driven
 * through J8SDK's methods. Results are read through Game's helpers: callbacks and await for
 * messages sent to the game, logs and lastLog for GPApi log lines, and setSetting to change a
 * package setting. Every test first resets the GP API to unpaid and calls Game.start(). The
 * channel-id setting decides which events and reports a channel gets.
 */
package ahqj.com.mox.bt.yxmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.belsanex.cn.ganga.base.IUtils;
import com.flamingo.sdk.access.GPApiFactory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jalvevo.j8sdk.Game;
import org.jalvevo.j8sdk.J8SDK;
import org.jalvevo.j8sdk.J8UnityContext;
import org.jalvevo.j8sdk.model.PayParams;
import org.jalvevo.j8sdk.model.UserExtraData;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AhqjTest {
	private ActivityController<J8UnityContext> game;
	private J8SDK sdk;

	@Before
	public void start() throws Exception {
		// The reset comes first, so a paid state set by one test never leaks into the next.
		GPApiFactory.getGPApi().setPaid(false);
		game = Game.start();
		sdk = J8SDK.getInstance();
	}

	@Test
	public void startsOnAWhiteSplashThenTheGameWithThisAppsSdk() {
		WelcomeActivity splash = Robolectric.setupActivity(WelcomeActivity.class);
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(0xffffffff, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Idling two seconds of main-looper time lets the splash's delayed step run; before that,
		// no activity had been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(J8UnityContext.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertTrue(sdk instanceof SDK);
	}

	@Test
	public void initTellsTheGame() {
		sdk.init();
		assertEquals(Arrays.asList("null"), Game.callbacks("OnInitSuc"));
	}

	@Test
	public void loginSignsInOnTheChannelThenOnTheGameServer() throws Exception {
		sdk.login();
		JSONObject user = new JSONObject(Game.await("OnLoginSuc", 1));
		assertTrue(user.getBoolean("isSuc"));
		assertFalse(user.getBoolean("isSwitchAccount"));
		// The channel-side id and name must be equal and start with gp; the game server's name is
		// j8_ plus its userID, so 7 gives j8_7.
		assertTrue(user.getString("sdkUserID").startsWith("gp"));
		assertEquals(user.getString("sdkUserID"), user.getString("sdkUsername"));
		assertEquals("j8_" + user.getInt("userID"), user.getString("username"));
		assertFalse(user.getString("token").isEmpty());
	}

	@Test
	public void logoutTellsTheGameAndOpensTheSignInAgain() throws Exception {
		sdk.logout();
		assertEquals(Arrays.asList("null"), Game.callbacks("OnLogout"));
		// After the logout callback, a new sign-in must succeed without another call to login().
		assertTrue(new JSONObject(Game.await("OnLoginSuc", 1)).getBoolean("isSuc"));
	}

	@Test
	public void payBuysThePriceInFenAndReportsOnlyWhenPaidOnItsChannel() throws Exception {
		PayParams params = new PayParams();
		params.setPrice(3);
		params.setBuyNum(2);
		params.setProductName("gems");
		params.setOrderID("o1");
		sdk.pay(params);
		// Price 3 and count 2 give a 6.0-yuan purchase; while unpaid, the buy line is the last
		// log, so no report follows it.
		assertTrue(Game.lastLog("GPApi").startsWith("buy gems 6.0 yuan, order "));
		assertTrue(Game.lastLog("GPApi").contains(", game order o1, "));
		assertTrue(Game.lastLog("GPApi").endsWith("paid false"));

		GPApiFactory.getGPApi().setPaid(true);
		sdk.pay(params);
		// A paid purchase ends with a reportData line: the first 26 characters are the verb and
		// the event key, and the JSON payload starts after the space at index 26.
		assertEquals("reportData postPostPayData", Game.lastLog("GPApi").substring(0, 26));
		// With no guild set, partyName falls back to a fixed default; once a guild is set, its
		// name is sent.
		assertEquals("无帮派", new JSONObject(Game.lastLog("GPApi").substring(27)).getString("partyName"));
		params.setGuild("Lions");
		sdk.pay(params);
		assertEquals("Lions", new JSONObject(Game.lastLog("GPApi").substring(27)).getString("partyName"));

		// Under this channel id a paid purchase sends no report, so the buy line is again the last
		// log.
		Game.setSetting(IUtils.CHANNEL_ID_KEY, "{2BE115F0-3999EFA6}");
		sdk.pay(params);
		assertTrue(Game.lastLog("GPApi").endsWith("paid true"));
	}

	@Test
	public void submitExtraDataSendsTheEventsOfEachDataTypeAndChannel() {
		assertEquals(Arrays.asList("createrole", "postActivitionData"), events("creatRoleInfo"));
		assertEquals(Arrays.asList("levelup"), events("postRoleLevel"));
		assertEquals(Arrays.asList("enterServer"), events("loginServer"));
		assertEquals(Arrays.asList("postRoleLoginData"), events("postRoleInfo"));
		// The entry event depends on the channel id: none by default, and a different key under
		// each of two other ids.
		assertEquals(Arrays.asList(), events("entryGameView"));
		Game.setSetting(IUtils.CHANNEL_ID_KEY, "{2BE115F0-3999EFA6}");
		assertEquals(Arrays.asList("enterGame"), events("entryGameView"));
		Game.setSetting(IUtils.CHANNEL_ID_KEY, "{02458D65-120AA96F}");
		assertEquals(Arrays.asList("gamestart"), events("entryGameView"));
		Game.setSetting(IUtils.CHANNEL_ID_KEY, "{164B940D-82A0EC42}");
		assertEquals(Arrays.asList("createrole", "realnamereg"), events("creatRoleInfo"));
	}

	@Test
	public void exitShowsTheGamesDialogAndContinueClosesIt() {
		game.get().onBackPressed();
		// Back alone opens no dialog here; only exit() shows it.
		assertNull(ShadowAlertDialog.getLatestDialog());
		sdk.exit();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("退出游戏", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
		// The positive button closes the dialog and the game keeps running; the neutral exit
		// button is not pressed.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.get().isFinishing());
	}

	@Test
	public void lifecycleReachesTheGpApi() {
		int before = Game.logs("GPApi").size();
		// Each lifecycle step must reach the GP API once and in order; counting from before leaves
		// out earlier log lines.
		game.pause().stop().restart().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onResume", "onPause",
				"onStop", "onDestroy"), Game.logs("GPApi").subList(before, Game.logs("GPApi").size()));
	}

	/** The event keys that one submitExtraData of this type hands to the channel. */
	private List<String> events(String dataType) {
		UserExtraData data = new UserExtraData();
		data.setDataType(dataType);
		data.setRoleID("r1");
		int before = Game.logs("GPApi").size();
		sdk.submitExtraData(data);
		List<String> keys = new ArrayList<String>();
		for (String log : Game.logs("GPApi").subList(before, Game.logs("GPApi").size())) {
			// Log lines read "reportData <key> <json>", so the second space-separated word is the
			// event key.
			keys.add(log.split(" ")[1]);
		}
		return keys;
	}
}
