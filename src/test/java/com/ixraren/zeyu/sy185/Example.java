/*
 * Plays one scripted session on the mayi build, printing each game call: init, login, role-created
 * data, a payment, an account switch and exit. Late answers are awaited by callback name, and the
 * newest ZSwanCore log line after each channel call shows what the channel received.
 */
package com.ixraren.zeyu.sy185;

import org.jalvevo.j8sdk.Game;
import org.jalvevo.j8sdk.J8SDK;
import org.jalvevo.j8sdk.model.PayParams;
import org.jalvevo.j8sdk.model.UserExtraData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's part on the mayi build: each call as the game makes it; the callbacks that reach
 * the game are printed by the Unity stand-in ("game <- ...").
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
		Game.await("OnLoginSuc", 1);

		UserExtraData role = new UserExtraData();
		role.setDataType(UserExtraData.DATATYPE_ROLE_CREATED);
		role.setServerID(1);
		role.setServerName("S1");
		role.setRoleID("r1");
		role.setRoleName("Hero");
		role.setRoleLevel("1");
		System.out.println("game -> submitExtraData creatRoleInfo");
		sdk.submitExtraData(role);
		// Prints the message as the channel took it, under the scene name for a created role.
		System.out.println("mayi <- " + Game.lastLog("ZSwanCore"));

		PayParams pay = new PayParams();
		pay.setOrderID("order-1001");
		pay.setProductId("gems60");
		pay.setProductName("60 gems");
		pay.setProductDesc("60 gems");
		pay.setPrice(6);
		pay.setServerId("1");
		pay.setServerName("S1");
		pay.setRoleId("r1");
		pay.setRoleName("Hero");
		pay.setRoleLevel(1);
		pay.setVip("0");
		System.out.println("game -> pay 6 yuan (the mayi stand-in answers unpaid: no callback)");
		sdk.pay(pay);
		System.out.println("mayi <- " + Game.lastLog("ZSwanCore"));

		System.out.println("game -> switchLogin");
		sdk.switchLogin();
		// A switch answers with OnSwitchLogin, not another OnLoginSuc, so its first one is
		// awaited.
		Game.await("OnSwitchLogin", 1);

		System.out.println("game -> exit (the platform has its exit window)");
		sdk.exit();
		// Exit goes straight to the channel's exitGame here, so no dialog is clicked.
		System.out.println("mayi <- " + Game.lastLog("ZSwanCore"));
	}
}
