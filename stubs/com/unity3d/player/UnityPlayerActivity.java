/*
 * Stand-in for the Unity engine's player activity (outside code, not rebuilt): a plain activity
 * with a plain view where the engine would render the game.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unity's activity renders the game; this stays black.
		View view = new View(this);
		view.setBackgroundColor(Color.BLACK);
		setContentView(view);
	}
}
