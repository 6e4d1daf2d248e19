/*
 * Robolectric tests for the push plug-in: each test gets a fresh GCMIntentService and its
 * NotificationManager, and the push helpers hand an intent to onHandleIntent and read back
 * whatever was posted under id 1. The tests check the channel's settings, the posted notification
 * and the activity it opens, which intents are rejected, behaviour below API 26, and the memory
 * and storage figures NativeMethod reads through shadows.
 */
package com.selnotia.soft.customawspushlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Color;
import android.os.*;
import android.util.Log;

import com.selnotia.soft.nativeplugin.NativeMethod;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PluginJobsTest {
	private final GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();
	private final NotificationManager manager = service.getSystemService(NotificationManager.class);

	{
		// Building the activity runs the stub's onCreate, which stores it in
		// UnityPlayer.currentActivity; JUnit makes a new instance, and so a new activity, for each
		// test.
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
	}

	/**
	 * Returns the notification posted under id 1, or null when handling the intent posted nothing.
	 */
	private Notification push(Intent intent) {
		service.onHandleIntent(intent);
		return shadowOf(manager).getNotification(1);
	}

	/**
	 * Builds a RECEIVE intent whose message is the title plus "!", so "Title" gives the message
	 * "Title!".
	 */
	private Notification push(String title) {
		return push(new Intent(UnityHostExample.RECEIVE).putExtra("ticker", "tick").putExtra("title", title).putExtra("message", title + "!"));
	}

	@Test
	public void createChannelRegistersTheChannel() {
		NotificationChannelManager.CreateChannel();
		NotificationChannel channel = manager.getNotificationChannel("tg_push_channel_id");
		assertEquals(NotificationChannelManager.CHANNEL_NAME, channel.getName());
		assertEquals("TGチャンネル説明", channel.getDescription());
		assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
		assertTrue(channel.shouldShowLights() && channel.shouldVibrate() && channel.canShowBadge());
		assertEquals(Color.RED, channel.getLightColor());
	}

	@Test
	public void pushPostsNotificationOpeningUnity() {
		Notification notification = push("Title");
		assertEquals("tick", notification.tickerText);
		assertEquals("Title", notification.extras.get(Notification.EXTRA_TITLE));
		assertEquals("Title!", notification.extras.get(Notification.EXTRA_TEXT));
		assertEquals(NotificationChannelManager.CHANNEL_ID, notification.getChannelId());
		assertEquals(service.getResources().getIdentifier("app_icon", "mipmap", service.getPackageName()), notification.getSmallIcon().getResId());
		// The same notification object must be the service's last foreground notification, and the
		// shadow must no longer report it as attached.
		assertSame(notification, shadowOf(service).getLastForegroundNotification());
		assertFalse(shadowOf(service).isLastForegroundNotificationAttached());
		assertEquals(UnityPlayerActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// A second push reuses id 1, so it replaces the first and the manager still holds only one
		// notification.
		assertEquals("Next!", push("Next").extras.get(Notification.EXTRA_TEXT));
		assertEquals(1, shadowOf(manager).size());
	}

	@Test
	public void otherActionOrNoExtrasPostNothing() {
		assertNull(push(new Intent("other").putExtra("title", "Title")));
		assertNull(push(new Intent(UnityHostExample.RECEIVE)));
		// At least one of the two rejected intents must have logged an error under the service's
		// tag.
		assertTrue(ShadowLog.getLogsForTag(GCMIntentService.TAG).stream().anyMatch(log -> log.type == Log.ERROR));
	}

	@Test
	public void belowOreoNoChannelNorForeground() {
		// API 25 is below 26, so the test expects no channel and no foreground notification.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
		NotificationChannelManager.CreateChannel();
		Notification notification = push("Title");
		assertNull(notification.getChannelId());
		assertEquals(Notification.DEFAULT_ALL, notification.defaults);
		assertNull(shadowOf(service).getLastForegroundNotification());
		assertTrue(manager.getNotificationChannels().isEmpty());
	}

	@Test
	public void usedMemoryIsTotalPssInKilobytes() {
		Debug.MemoryInfo report = ProcessMemoryShadow.REPORT;
		report.dalvikPss = 4000;
		report.nativePss = 300;
		report.otherPss = 21;
		// The expected total is the sum of the three PSS parts: 4000 + 300 + 21 = 4321 KB.
		assertEquals(4321, NativeMethod.GetUsedMemorySize());
	}

	@Test
	public void storageIsEachDirectorysFreeMegabytes() {
		for (int type = 0; type < 4; type++) {
			// Robolectric's StatFs uses 4096-byte blocks, so 256 * (type + 1) available blocks
			// make type + 1 MB; for example, type 2 registers 768 blocks and expects 3.
			ShadowStatFs.registerStats(UnityHostExample.STORAGE_DIRECTORIES[type], 4096, 2048, 256 * (type + 1));
			assertEquals(type + 1, NativeMethod.GetAvailableStorageSpace(type), 0);
		}
		// An unknown type such as 7 is expected to report 1, the figure registered for the data
		// directory at index 0.
		assertEquals(1, NativeMethod.GetAvailableStorageSpace(7), 0);
	}
}
