/*
 * Abstract channel API for the game, with one process-wide instance that J8UnityContext creates by
 * reflection and registers before it calls onActivityCreate. Subclasses implement login, payment,
 * data submission, exit and the lifecycle hooks. executeProtocol and parseJ8Token are their shared
 * path to the game server: the request goes out off the main thread, the answer comes back on it
 * and is parsed into a J8Token.
 */
package org.jalvevo.j8sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.jalvevo.j8sdk.model.J8Token;
import org.jalvevo.j8sdk.model.PayParams;
import org.jalvevo.j8sdk.model.UserExtraData;
import org.jalvevo.j8sdk.util.DataTranslator;
import org.jalvevo.j8sdk.util.PackageMetaData;
import org.jalvevo.j8sdk.util.StreamTool;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the game calls on the channel build it runs in. Each app supplies its own subclass, the
 * class SDK in the app's package, which J8UnityContext creates; the game reaches it through
 * getInstance().
 */
public abstract class J8SDK {

	/** Setting that holds the address of the game's server. */
	public static final String SERVER_URL_KEY = "J8_SERVER_URL";

	/**
	 * Null until J8UnityContext.onCreate calls setInstance; each new activity replaces it.
	 */
	private static J8SDK instance;

	public interface ProtocolExecutionListener {
		/** Runs on the main thread with the server's decoded JSON answer. */
		void onFinish(String json);
	}

	public static J8SDK getInstance() {
		return instance;
	}

	/**
	 * Package-private, so only classes in this package, such as J8UnityContext, can register the
	 * instance.
	 */
	static void setInstance(J8SDK sdk) {
		instance = sdk;
	}

	public abstract void init();

	public abstract void loginCustom(String params);

	public abstract void login();

	public abstract void logout();

	public abstract void pay(PayParams params);

	public abstract void showAccountCenter();

	public abstract boolean isSupportAccountCenter();

	public abstract boolean isSupportExit();

	public abstract boolean isSupportLogout();

	public abstract void submitExtraData(UserExtraData extraData);

	public abstract void switchLogin();

	public abstract void exit();

	protected abstract J8UnityContext getJ8UnityContext();

	public abstract void onActivityCreate(J8UnityContext context);

	public abstract void onActivityRestart(J8UnityContext context);

	public abstract void onActivityStart(J8UnityContext context);

	public abstract void onActivityResume(J8UnityContext context);

	public abstract void onActivityPause(J8UnityContext context);

	public abstract void onActivityStop(J8UnityContext context);

	public abstract void onActivityDestroy(J8UnityContext context);

	public abstract void onActivityNewIntent(Intent intent);

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void onActivityConfigurationChanged(Configuration newConfig);

	/**
	 * Does nothing by default; J8UnityContext calls it after the framework has saved its own
	 * state.
	 */
	public void onSaveInstanceState(Bundle outState) {
	}

	/** Back asks the game to exit unless the channel's SDK says otherwise. */
	public void onBackPressed() {
		exit();
	}

	/**
	 * Posts the coded protocol to the game's server off the main thread, and hands the decoded
	 * answer to the listener on the main thread. When the server cannot be reached or answers
	 * something unreadable, the listener gets "{}", which parses to a failed token.
	 */
	protected void executeProtocol(final J8Protocol protocol,
			final ProtocolExecutionListener listener) {
		final J8UnityContext context = getJ8UnityContext();
		// A Handler on the main looper lets the worker post the result back to the UI thread,
		// whichever thread called.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The default covers every failure path, so the listener is called exactly once
				// either way.
				String answer = "{}";
				try {
					// The server address is read from the package settings on every call; a
					// malformed address or a missing package ends in the catch below.
					URL url = new URL(PackageMetaData.getString(context, SERVER_URL_KEY));
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					// Waits are bounded at 5 s to connect and 10 s to read; a timeout also ends in
					// the catch.
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(10000);
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					OutputStream out = connection.getOutputStream();
					// The protocol JSON is encrypted with DataTranslator and sent as UTF-8; the
					// whole answer is read, decoded from UTF-8 and decrypted.
					out.write(DataTranslator.encrypt(protocol.toString()).getBytes("UTF-8"));
					out.close();
					String coded = new String(StreamTool.readInputStream(connection.getInputStream()),
							"UTF-8");
					answer = DataTranslator.decrypt(coded);
				} catch (Exception e) {
					Log.e("J8SDK", "protocol " + protocol.getProtocolId() + " failed: " + e);
				}
				final String json = answer;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onFinish(json);
					}
				});
			}
		}).start();
	}

	/** A token of the server's answer; a missing "state" of 1 means refused. */
	protected J8Token parseJ8Token(String json) throws JSONException {
		JSONObject answer = new JSONObject(json);
		// optInt gives 0 and optString gives "" for absent keys, so "{}" yields suc false, userID
		// 0 and empty strings; text that is not a JSON object throws JSONException.
		return new J8Token(answer.optInt("state") == 1, answer.optInt("userID"),
				answer.optString("sdkUserID"), answer.optString("username"),
				answer.optString("sdkUsername"), answer.optString("token"));
	}
}
