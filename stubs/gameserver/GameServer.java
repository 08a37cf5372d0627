/*
 * Stand-in for the game's server (outside code, not rebuilt). It listens on this machine at the
 * address of the app's J8_SERVER_URL setting, decodes each protocol as the client codes it, and
 * answers the login protocols 60099 (channel helper) and 50085 (mayi) with a token, coded the
 * same way. A channel user gets a user id of this server's own, the same one on each login.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.jalvevo.j8sdk.util.DataTranslator;
import org.jalvevo.j8sdk.util.StreamTool;
import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {

	private static final Map<String, Integer> userIds = new HashMap<String, Integer>();

	/** Starts listening at url's host and port; a server already listening there is kept. */
	public static void start(String url) throws IOException {
		URI uri = URI.create(url);
		try {
			HttpServer server = HttpServer.create(
					new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
			server.createContext(uri.getPath(), GameServer::handle);
			server.start();
		} catch (BindException alreadyListening) {
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String answer;
		try {
			String body = new String(StreamTool.readInputStream(exchange.getRequestBody()), "UTF-8");
			answer = answer(new JSONObject(DataTranslator.decrypt(body))).toString();
		} catch (Exception e) {
			answer = "{\"state\":0}";
		}
		byte[] coded = DataTranslator.encrypt(answer).getBytes("UTF-8");
		exchange.sendResponseHeaders(200, coded.length);
		OutputStream out = exchange.getResponseBody();
		out.write(coded);
		out.close();
	}

	static JSONObject answer(JSONObject protocol) throws JSONException {
		String channelUserId;
		String token;
		String protocolId = protocol.optString("protocolId");
		if (protocolId.equals("60099")) {
			channelUserId = protocol.optString("sdkUserId");
			token = protocol.optString("sessionId");
		} else if (protocolId.equals("50085")) {
			channelUserId = protocol.optString("uid");
			token = protocol.optString("token");
		} else {
			channelUserId = "";
			token = "";
		}
		JSONObject answer = new JSONObject();
		if (channelUserId.isEmpty() || token.isEmpty()) {
			return answer.put("state", 0);
		}
		int userId;
		synchronized (userIds) {
			String key = protocol.optString("sdk") + "/" + channelUserId;
			if (!userIds.containsKey(key)) {
				userIds.put(key, 100001 + userIds.size());
			}
			userId = userIds.get(key);
		}
		return answer.put("state", 1).put("userID", userId).put("sdkUserID", channelUserId)
				.put("username", "j8_" + userId).put("sdkUsername", channelUserId)
				.put("token", UUID.randomUUID().toString());
	}
}
