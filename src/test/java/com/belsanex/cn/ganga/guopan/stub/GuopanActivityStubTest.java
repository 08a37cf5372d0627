/*
 * Checks the flag GuopanActivityStub keeps for a finished GP init: start sets it, an empty app
 * secret clears it and blocks pay, and each init result code sets or clears it.
 */
package com.belsanex.cn.ganga.guopan.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belsanex.cn.ganga.guopan.config.GuopanGameInfo;
import com.flamingo.sdk.access.GPSDKInitResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jalvevo.j8sdk.Game;
import org.jalvevo.j8sdk.J8SDK;
import org.jalvevo.j8sdk.model.PayParams;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuopanActivityStubTest {

	@Test
	public void theAppsStartInitialisesThePlugIn() throws Exception {
		// The flag is static and outlives a test, so it is cleared first to show that start sets
		// it.
		GuopanActivityStub.initialized = false;
		Game.start();
		assertTrue(GuopanActivityStub.isInitialized());
		assertTrue(Game.logs("GPApi").contains("initSdk 0"));
	}

	@Test
	public void aMissingAppSecretFailsInitAndPayIsRefused() throws Exception {
		// Set first so the failed init is seen clearing it.
		GuopanActivityStub.initialized = true;
		Game.setSetting(GuopanGameInfo.APP_SECRET_KEY, "");
		Game.start();
		assertFalse(GuopanActivityStub.isInitialized());
		assertTrue(Game.logs("GPApi").contains("initSdk 2"));

		PayParams params = new PayParams();
		params.setPrice(6);
		params.setBuyNum(1);
		J8SDK.getInstance().pay(params);
		// With the flag clear, pay only logs this warning and never reaches buy.
		assertEquals(Arrays.asList("guopan sdk not init"), Game.logs("sfwarning"));
		assertFalse(Game.logs("GPApi").toString().contains("buy"));
	}

	@Test
	public void initCodesSetOrClearTheFlagWithoutTellingTheListener() throws Exception {
		final List<String> heard = new ArrayList<String>();
		InitListenerFactory.setInitListener((type, msg) -> heard.add(type));
		GuopanActivityStub stub = new GuopanActivityStub();
		stub.activity = Game.start().get();
		GuopanInitObserver observer = new GuopanInitObserver(stub);
		// Codes 0 and 9 leave the flag set, and 1, 3 and 2 clear it; the mixed order shows each
		// code decides on its own.
		boolean[] expected = { true, false, true, false, true, true, false };
		int[] codes = { 0, 1, 0, 3, 0, 9, 2 };
		for (int i = 0; i < codes.length; i++) {
			GPSDKInitResult result = new GPSDKInitResult();
			result.mInitErrCode = codes[i];
			observer.onInitFinish(result);
			assertEquals("code " + codes[i], expected[i], GuopanActivityStub.isInitialized());
		}
		// Init results here never reach the game's init listener; they show only in the flag and
		// the guopan log.
		assertTrue(heard.isEmpty());
		assertTrue(Game.logs("guopan").contains("network error"));
		assertTrue(Game.lastLog("guopan").endsWith(" not found"));
	}
}
