/*
 * A JSONObject whose protocolId is set when it is built; its toString becomes the request body in
 * J8SDK.executeProtocol.
 */
package org.jalvevo.j8sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the game's server: a JSON object that carries its protocol id beside the fields
 * that the caller puts.
 */
public class J8Protocol extends JSONObject {

	public static final String PROTOCOL_ID_KEY = "protocolId";

	public J8Protocol(String protocolId) throws JSONException {
		put(PROTOCOL_ID_KEY, protocolId);
	}

	public String getProtocolId() {
		return optString(PROTOCOL_ID_KEY);
	}
}
