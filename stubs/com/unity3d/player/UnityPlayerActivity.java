// Stand-in for Unity's own UnityPlayerActivity, which Unity ships.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unity's activity also builds a player view; this stub only sets currentActivity.
		UnityPlayer.currentActivity = this;
	}
}
