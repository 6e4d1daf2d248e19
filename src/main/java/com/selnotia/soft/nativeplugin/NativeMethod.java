/*
 * Static helpers called from Unity that report this process's memory use and the free space on one
 * of several storage locations.
 */
package com.selnotia.soft.nativeplugin;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;

public class NativeMethod {
	public static long	GetUsedMemorySize()
	{
        ActivityManager activityManager = (ActivityManager) UnityPlayer.currentActivity.getApplication().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        int pids[] = new int[1];
        pids[0] = android.os.Process.myPid();
        // Asking for this process's pid alone yields one entry. Its total PSS, in kilobytes, is
        // summed and returned.
        Debug.MemoryInfo[] memInfoArray = activityManager.getProcessMemoryInfo(pids);
        
        long	total = 0L;
        for (Debug.MemoryInfo memoryInfo : memInfoArray)
        {
        	total += memoryInfo.getTotalPss();
        }
        return total;
	}
	
	public static float GetAvailableStorageSpace (int	aType)
	{
		File path = Environment.getDataDirectory();
		// aType 1 to 3 selects the download cache, external storage or system root. Any other
		// value keeps the data directory.
		if (aType == 1)
		{
			path = Environment.getDownloadCacheDirectory();
		}
		else if (aType == 2)
		{
			path = Environment.getExternalStorageDirectory();
		}
		else if (aType == 3)
		{
			path = Environment.getRootDirectory();
		}
		
		String pathStr = path.getAbsolutePath();
		StatFs stat = new StatFs (pathStr);
		long AvailableBlocks = stat.getAvailableBlocksLong();
		long BlockSize = stat.getBlockSizeLong();
		
		long storageSize = AvailableBlocks * BlockSize;
		Log.v(">>>> Storage Path : ", pathStr);
		
		// size in megabytes
		return storageSize / (1024.0f * 1024.0f);
	}	
}
