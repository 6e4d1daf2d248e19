// Stand-in for Android's process memory report, which Robolectric lacks: each pid gets REPORT.
package com.selnotia.soft.customawspushlib;

import android.app.ActivityManager;
import android.os.Debug;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Replaces ActivityManager.getProcessMemoryInfo so that tests choose the memory figures the
 * plug-in reads.
 */
@Implements(ActivityManager.class)
public class ProcessMemoryShadow extends ShadowActivityManager {
	public static final Debug.MemoryInfo REPORT = new Debug.MemoryInfo();

	@Implementation
	protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
		Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
		// Every entry is the one shared REPORT, so fields set on it show up for any pid; an empty
		// pid array gives an empty result.
		Arrays.fill(infos, REPORT);
		return infos;
	}
}
