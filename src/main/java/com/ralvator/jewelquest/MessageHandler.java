/*
 * Handler for the activity's interstitialAd. Message code 0 calls b() only when a() returns true,
 * and any other code passes activity.adRequest to a().
 */
package com.ralvator.jewelquest;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
	final JewelQuestActivity activity;
	
	MessageHandler(JewelQuestActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		if(msg.what==0){
			if(activity.interstitialAd.a())
				activity.interstitialAd.b();
		} else {
			activity.interstitialAd.a(activity.adRequest);
		}
	}
}
