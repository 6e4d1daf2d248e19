/*
 * Drives the plug-in end to end as its host would and prints what it produced. It first builds the
 * Unity activity, then loads the shadows with this JVM's heap use and the host disks' real space.
 * Next it creates the channel and reads the memory and storage figures through NativeMethod.
 * Finally it feeds one RECEIVE intent to the service. The stats have to be registered before the
 * storage queries, and the channel has to be created before it is looked up for the printout.
 */
package com.selnotia.soft.customawspushlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Environment;

import com.selnotia.soft.nativeplugin.NativeMethod;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowStatFs;

// The plug-in's start, playing Unity's part: mvn -B test -Dtest=UnityHostExample
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	/**
	 * This is the push action the service acts on; PluginJobsTest builds its intents with it too.
	 */
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	/**
	 * The array's index order is the storage type passed to GetAvailableStorageSpace: 0 data, 1
	 * download cache, 2 external, 3 root.
	 */
	static final File[] STORAGE_DIRECTORIES = {Environment.getDataDirectory(), Environment.getDownloadCacheDirectory(), Environment.getExternalStorageDirectory(), Environment.getRootDirectory()};

	@Test
	public void run() {
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		Runtime runtime = Runtime.getRuntime();
		// Reports this JVM's heap in use, in KB, as the Dalvik PSS; for example, 50 MB in use
		// gives 51200.
		ProcessMemoryShadow.REPORT.dalvikPss = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024);
		for (File dir : STORAGE_DIRECTORIES) {
			// A directory that is absent on the machine running the test takes the root
			// filesystem's figures.
			File disk = dir.exists() ? dir : new File("/");
			// Byte counts are divided by 4096 to turn them into block counts.
			ShadowStatFs.registerStats(dir, (int) (disk.getTotalSpace() / 4096), (int) (disk.getFreeSpace() / 4096), (int) (disk.getUsableSpace() / 4096));
		}
		NotificationChannelManager.CreateChannel();
		String figures = "memory in use: " + NativeMethod.GetUsedMemorySize() + " KB\nfree MB (data, cache, external, root):";
		for (int type = 0; type < 4; type++) {
			figures += " " + NativeMethod.GetAvailableStorageSpace(type);
		}

		// The ticker, title and message can be set with -Dticker, -Dtitle and -Dmessage; otherwise
		// the defaults apply.
		Intent push = new Intent(RECEIVE).putExtra("ticker", System.getProperty("ticker", "New message"));
		push.putExtra("title", System.getProperty("title", "Selnotia")).putExtra("message", System.getProperty("message", "Hello!"));
		GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();
		service.onHandleIntent(push);

		NotificationManager manager = service.getSystemService(NotificationManager.class);
		NotificationChannel channel = manager.getNotificationChannel(NotificationChannelManager.CHANNEL_ID);
		Notification notification = shadowOf(manager).getNotification(1);
		System.out.println("channel: " + channel.getId() + " / " + channel.getName() + "\n" + figures + "\nnotification on " + notification.getChannelId()
				+ ": " + notification.tickerText + " / " + notification.extras.get(Notification.EXTRA_TITLE) + " / " + notification.extras.get(Notification.EXTRA_TEXT));
	}
}
