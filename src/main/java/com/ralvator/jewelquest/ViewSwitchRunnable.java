/*
 * UI-thread runnable queued by MainActivity.switchView. It shows either the score grid or the
 * render surface and then records the matching viewState, which ends the -1 pending state.
 */
package com.ralvator.jewelquest;

import android.view.View;

class ViewSwitchRunnable implements Runnable {
	final MainActivity activity;
	private final int viewMode;
	
	ViewSwitchRunnable(MainActivity activity,int mode){
		this.activity = activity;
		viewMode = mode;
	}
	
	@Override
	public void run(){
		// Mode 1 reloads the scores before notifying the adapter, so the grid appears with fresh
		// values. Any other mode, such as 2, returns to the surface.
		if(viewMode==1){
			activity.loadScores();
			activity.scoreAdapter.notifyDataSetChanged();
			activity.surfaceView.setVisibility(View.GONE);
			activity.optionView.setVisibility(View.VISIBLE);
			activity.viewState=2;
		} else {
			activity.surfaceView.setVisibility(View.VISIBLE);
			activity.optionView.setVisibility(View.GONE);
			activity.viewState=1;
		}
	}
}
