/*
 * Unity activity that owns the channel SDK. onCreate loads the class SDK from the app's package,
 * registers it as J8SDK's instance and hands it the creation call. Every later lifecycle call runs
 * the framework's work first, then the SDK's. sendCallback delivers results to the game object
 * named by CALLBACK_OBJECT, and getChannelID reads the J8 channel-id setting.
 */
package org.jalvevo.j8sdk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.jalvevo.j8sdk.util.PackageMetaData;

/**
 * The game's activity. It creates the app's own SDK (the class SDK in the app's package), hands
 * it each lifecycle call, and carries the SDK's callbacks to the game.
 */
public class J8UnityContext extends UnityPlayerActivity {

	/** The game object that receives the callbacks. */
	public static final String CALLBACK_OBJECT = "J8SDK";

	/** Setting that holds the J8 channel id. */
	public static final String CHANNEL_ID_KEY = "J8_CHANNEL_ID";

	private J8SDK sdk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// For package p the class is p.SDK; reflection needs it to have a public no-argument
			// constructor.
			sdk = (J8SDK) Class.forName(getPackageName() + ".SDK").newInstance();
		} catch (Exception e) {
			// A missing or unfit class stops the activity here, because every later call needs
			// sdk.
			throw new IllegalStateException("no SDK class in " + getPackageName(), e);
		}
		// Registered before onActivityCreate, so code run from that hook can already reach
		// J8SDK.getInstance().
		J8SDK.setInstance(sdk);
		sdk.onActivityCreate(this);
	}

	public void sendCallback(String name, String json) {
		UnityPlayer.UnitySendMessage(CALLBACK_OBJECT, name, json);
	}

	public int getChannelID() {
		try {
			return PackageMetaData.getInt(this, CHANNEL_ID_KEY);
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package gives 0.
			return 0;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		sdk.onActivityRestart(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		sdk.onActivityStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sdk.onActivityResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sdk.onActivityPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		sdk.onActivityStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sdk.onActivityDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		sdk.onActivityNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sdk.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		sdk.onActivityConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		sdk.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back never finishes the activity on its own; the SDK decides
		// what happens.
		sdk.onBackPressed();
	}
}
