/*
 * Receives push delivery intents on the IntentService worker thread and turns each message intent
 * into a shown notification through Utils.ShowNotification.
 */
package com.selnotia.soft.customawspushlib;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class GCMIntentService extends IntentService {
    public final static String TAG = "GCMIntentService";

	public GCMIntentService(){
		super("GcmIntentService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		try{
			String action = intent.getAction();
	        // Only the C2DM receive action is handled. The service passes itself as both context
	        // and service, and any exception is only logged.
	        if(action.equalsIgnoreCase("com.google.android.c2dm.intent.RECEIVE")){
				Bundle extras = intent.getExtras();
				String ticker = extras.getString("ticker");
				String title = extras.getString("title");
				String message = extras.getString("message");
				Utils.ShowNotification(this, this, ticker, title, message);
	        }
		}catch(Exception e){
			Log.e(TAG, e.getMessage());
			Log.e(TAG, e.getStackTrace().toString());
		}
	}
}
