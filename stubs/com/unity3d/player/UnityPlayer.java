// Stand-in for Unity's own com.unity3d.player.UnityPlayer, which Unity ships; kept out of the jar.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}
