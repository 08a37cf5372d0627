/*
 * Lets tests start the app and watch it: start launches it as its launcher intent would, logs and
 * lastLog read Robolectric's ShadowLog by tag, and callbacks parses the lines logged under
 * UnityPlayer.TAG. Answers from other threads are waited for by idling the main looper in
 * idleUntil and await.
 */
package org.jalvevo.j8sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import gameserver.GameServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.jalvevo.j8sdk.util.PackageMetaData;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's part under Robolectric for the tests and the examples: starts the app as its
 * launcher does, with the game-server stand-in listening, and reads what reached the game.
 */
public final class Game {

	/** The game-server stand-in, then the launcher activity; a splash runs on into the game. */
	public static ActivityController<J8UnityContext> start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The game server starts first, at the URL in the app's metadata, so the earliest request
		// can reach it.
		GameServer.start(PackageMetaData.getString(app, J8SDK.SERVER_URL_KEY));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// Another launcher runs for three seconds of looper time, and the activity it starts next
		// gives the game's intent.
		if (launcher != J8UnityContext.class) {
			Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			launch = shadowOf(splash).getNextStartedActivity();
		}
		ActivityController<J8UnityContext> game =
				Robolectric.buildActivity(J8UnityContext.class, launch).setup();
		// Lets work posted during setup run before the test reads any log.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return game;
	}

	/** Points a string setting of the app elsewhere, as another build's manifest would. */
	public static void setSetting(String key, String value) {
		Application app = RuntimeEnvironment.getApplication();
		// Edits the package info Robolectric holds, so later metadata reads see the new value.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString(key, value);
	}

	/** Each message logged under tag, oldest first. */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The newest message logged under tag. */
	public static String lastLog(String tag) {
		List<String> messages = logs(tag);
		// Nothing logged under the tag makes this throw IndexOutOfBoundsException.
		return messages.get(messages.size() - 1);
	}

	/** The callbacks that reached the game so far, as J8SDK.name(json). */
	public static List<String> callbacks() {
		return logs(UnityPlayer.TAG);
	}

	/** The JSON of each callback of this name that reached the game. */
	public static List<String> callbacks(String name) {
		// The bracket in the prefix keeps a name from matching a longer one, as OnLogin against
		// OnLoginSuc(.
		String prefix = J8UnityContext.CALLBACK_OBJECT + "." + name + "(";
		List<String> found = new ArrayList<String>();
		for (String callback : callbacks()) {
			if (callback.startsWith(prefix)) {
				// Drops the prefix and the closing bracket, keeping just the JSON.
				found.add(callback.substring(prefix.length(), callback.length() - 1));
			}
		}
		return found;
	}

	/** Runs the main looper until done holds, as answers come back from other threads. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Gives up silently after 1000 tries of at least 10 ms each, about ten seconds or more.
		for (int tries = 0; tries < 1000 && !done.getAsBoolean(); tries++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Waits until the game has had count callbacks of this name, and gives the last one's JSON. */
	public static String await(String name, int count) throws InterruptedException {
		idleUntil(() -> callbacks(name).size() >= count);
		// Since idleUntil may give up, this recheck turns a missing callback into a failure
		// listing every callback so far.
		if (callbacks(name).size() < count) {
			throw new AssertionError("the game never got " + count + " x " + name + ": " + callbacks());
		}
		return callbacks(name).get(count - 1);
	}
}
