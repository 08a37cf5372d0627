/*
 * Plays one scripted session as the game would, printing each call so the console reads as a
 * transcript. Game.start launches the app, the SDK calls follow in game order, and after each call
 * into the channel the newest GPApi log line is printed beside it.
 */
package ahqj.com.mox.bt.yxmc;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.jalvevo.j8sdk.Game;
import org.jalvevo.j8sdk.J8SDK;
import org.jalvevo.j8sdk.model.PayParams;
import org.jalvevo.j8sdk.model.UserExtraData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game's part on the channel helper build: each call as the game makes it; the callbacks
 * that reach the game are printed by the Unity stand-in ("game <- ...").
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void play() throws Exception {
		Game.start();
		J8SDK sdk = J8SDK.getInstance();
		System.out.println("game -> init");
		sdk.init();
		System.out.println("game -> login");
		sdk.login();
		// Login answers later on the main looper, so this waits for the first OnLoginSuc and fails
		// if it never comes.
		Game.await("OnLoginSuc", 1);

		UserExtraData role = new UserExtraData();
		role.setDataType(UserExtraData.DATATYPE_SERVER_LOGIN);
		role.setServerID(1);
		role.setServerName("S1");
		role.setRoleID("r1");
		role.setRoleName("Hero");
		role.setRoleLevel("10");
		System.out.println("game -> submitExtraData loginServer");
		sdk.submitExtraData(role);
		System.out.println("GP <- " + Game.lastLog("GPApi"));

		PayParams pay = new PayParams();
		pay.setOrderID("order-1001");
		pay.setProductName("60 gems");
		pay.setPrice(6);
		pay.setBuyNum(1);
		pay.setRoleId("r1");
		pay.setRoleName("Hero");
		pay.setServerId("1");
		System.out.println("game -> pay 6 yuan (the GP stand-in answers unpaid: no callback)");
		sdk.pay(pay);
		System.out.println("GP <- " + Game.lastLog("GPApi"));

		System.out.println("game -> logout (the sign-in opens again)");
		sdk.logout();
		// Asks for 2 because the first login's OnLoginSuc is still logged; this waits for the
		// sign-in that follows logout.
		Game.await("OnLoginSuc", 2);

		System.out.println("game -> exit: the game's dialog shows; 继续 closes it");
		sdk.exit();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs queued main-looper work so the dismissal has happened before isShowing is read.
		ShadowLooper.idleMainLooper();
		System.out.println("dialog showing: " + dialog.isShowing());
	}
}
