package com.selnotia.soft.customawspushlib;

import static org.junit.Assert.*;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationChannelManagerTest {
	@Test
	public void createChannelRegistersTheChannel() {
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		NotificationChannelManager.CreateChannel();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationChannel channel = manager.getNotificationChannel("tg_push_channel_id");
		assertEquals(NotificationChannelManager.CHANNEL_NAME, channel.getName().toString());
		assertEquals("TG\u30c1\u30e3\u30f3\u30cd\u30eb\u8aac\u660e", channel.getDescription());
		assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
		assertTrue(channel.shouldShowLights());
		assertEquals(Color.RED, channel.getLightColor());
		assertTrue(channel.shouldVibrate());
		assertTrue(channel.canShowBadge());
		assertEquals(Notification.VISIBILITY_PUBLIC, channel.getLockscreenVisibility());
	}
}
