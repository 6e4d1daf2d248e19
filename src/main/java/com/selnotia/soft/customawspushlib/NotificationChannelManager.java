/*
 * Registers the notification channel that Utils posts to on Android 8.0 and later, so
 * CreateChannel needs to run before the first notification there. It reaches the notification
 * service through the Unity player's current activity, so that activity must already exist.
 */
package com.selnotia.soft.customawspushlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class NotificationChannelManager {
	public final static String	CHANNEL_ID = "tg_push_channel_id";
	public final static String	CHANNEL_NAME = "TGチャンネル";
	
	public static void CreateChannel() {
		// Channels only exist from API 26. Older versions skip registration, and Utils builds
		// their notifications without a channel id.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
			
			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			channel.enableVibration(true);
			channel.enableLights(true);
			channel.setLightColor(Color.RED);
			channel.setDescription("TGチャンネル説明");
			channel.setShowBadge(true);
			
			NotificationManager manager = (NotificationManager)UnityPlayer.currentActivity.getApplication().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(channel);
			Log.w("TAG_TG", "CreateChannel()");
		}
	}
}
