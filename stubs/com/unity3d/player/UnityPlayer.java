// Stand-in for Unity's own UnityPlayer, which Unity ships.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}
