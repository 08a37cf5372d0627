/*
 * Checks that a protocol reaches the game server and that its answer parses into a J8Token,
 * including a refused sign-in and an unreachable server.
 */
package org.jalvevo.j8sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.jalvevo.j8sdk.model.J8Token;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J8SDKTest {
	private J8SDK sdk;

	@Before
	public void start() throws Exception {
		Game.start();
		sdk = J8SDK.getInstance();
	}

	/**
	 * Puts user-7 and the token under the given keys, idles until the callback answers, then
	 * parses that JSON.
	 */
	private J8Token send(String protocolId, String userKey, String tokenKey, String token)
			throws Exception {
		J8Protocol protocol = new J8Protocol(protocolId);
		protocol.put(userKey, "user-7");
		protocol.put(tokenKey, token);
		final String[] answer = new String[1];
		sdk.executeProtocol(protocol, json -> answer[0] = json);
		Game.idleUntil(() -> answer[0] != null);
		return sdk.parseJ8Token(answer[0]);
	}

	@Test
	public void aProtocolReachesTheGameServerAndItsTokenComesBack() throws Exception {
		J8Token token = send("60099", "sdkUserId", "sessionId", "session-1");
		assertTrue(token.isSuc());
		assertEquals("user-7", token.getSdkUserID());
		assertEquals("j8_" + token.getUserID(), token.getUsername());
		// The same user sent through protocol 50085 under other key names gets the same userID.
		assertEquals(token.getUserID(), send("50085", "uid", "token", "t").getUserID());
	}

	@Test
	public void aRefusalParsesToAFailedToken() throws Exception {
		assertFalse(send("60099", "sdkUserId", "sessionId", "").isSuc());
	}

	@Test
	public void anUnreachableServerEndsInAFailedLogin() throws Exception {
		// Points the server URL at local port 1; the failed request must still end in an
		// OnLoginSuc with isSuc false.
		Game.setSetting(J8SDK.SERVER_URL_KEY, "http://127.0.0.1:1/j8");
		sdk.login();
		assertEquals("{\"isSuc\":false,\"isSwitchAccount\":false}", Game.await("OnLoginSuc", 1));
	}
}
