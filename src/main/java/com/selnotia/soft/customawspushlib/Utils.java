/*
 * Builds and posts the push notification whose tap opens the Unity player activity. On Android 8.0
 * and later the builder uses the channel from NotificationChannelManager, and the service briefly
 * enters the foreground with the same notification. Older versions set default sound, vibration
 * and lights instead. Both paths end by posting under one fixed id, so each new message replaces
 * the previous one.
 */
package com.selnotia.soft.customawspushlib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

public class Utils {
	private final static int REQUEST_CODE = 1001;
	private final static int NOTIFICATION_ID = 1;
	public static void	ShowNotification(Context aUnityContext, GCMIntentService aService, String aTicker, String aTitle, String message)
	{
        Intent notificationIntent = new Intent(aUnityContext, UnityPlayerActivity.class);
        
        // The fixed request code with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes
        // it each time. FLAG_IMMUTABLE stops receivers from altering it.
        PendingIntent pendingIntent = PendingIntent.getActivity(aUnityContext, REQUEST_CODE, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager =(NotificationManager)aUnityContext.getSystemService(Context.NOTIFICATION_SERVICE);
        
        Notification notification;
        
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Notification.Builder builder = new Notification.Builder(aUnityContext.getApplicationContext(), NotificationChannelManager.CHANNEL_ID);
	        builder.setContentIntent(pendingIntent);
	        builder.setTicker(aTicker);
	        builder.setContentTitle(aTitle);
	        builder.setContentText(message);
	        builder.setWhen(System.currentTimeMillis());
	        builder.setAutoCancel(true);
	        // The small icon is looked up by name as the app_icon mipmap in the app's own package.
	        // If that resource is missing, the id is 0.
	        builder.setSmallIcon(aUnityContext.getResources().getIdentifier("app_icon", "mipmap", aUnityContext.getPackageName()));
	        
	        notification = builder.build();
	        
	        // Entering the foreground and then detaching leaves the notification posted after the
	        // service stops being foreground. The notify call below posts it again under the same
	        // id.
	        aService.startForeground(NOTIFICATION_ID, notification);
	        aService.stopForeground(Service.STOP_FOREGROUND_DETACH);
	        Log.w("TAG_TG", "NotificationCompat.Builder() - OREO");
			
		} else {
			Notification.Builder builder = new Notification.Builder(aUnityContext.getApplicationContext());
			
	        builder.setContentIntent(pendingIntent);
	        builder.setTicker(aTicker);
	        builder.setContentTitle(aTitle);
	        builder.setContentText(message);
	        builder.setWhen(System.currentTimeMillis());
	        builder.setAutoCancel(true);
	        builder.setSmallIcon(aUnityContext.getResources().getIdentifier("app_icon", "mipmap", aUnityContext.getPackageName()));
	        
	        // 알림 소리를 추가한다.
	        builder.setDefaults(Notification.DEFAULT_ALL);
	        // Notification 객체 생성.
	        notification = builder.build();
	        Log.w("TAG_TG", "NotificationCompat.Builder()");
		}
        
        notificationManager.notify(NOTIFICATION_ID, notification);
        Log.w("TAG_TG", "ShowNotification()");
	}
}
