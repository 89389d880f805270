/*
 * When run, sets the activity's loading image to GONE. Android allows view changes only on the UI
 * thread, so run() must execute there.
 */
package com.ralvator.jewelquest;

import android.view.View;
import android.widget.ImageView;

class HideLoadingThread extends Thread {
	final JewelQuestActivity activity;
	
	HideLoadingThread(JewelQuestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run(){
		ImageView loadingImage = activity.findViewById(R.id.loadingImage);
		loadingImage.setVisibility(View.GONE);
	}
}
