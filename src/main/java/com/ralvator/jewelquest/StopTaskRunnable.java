/*
 * When run, calls onResume on the activity's gameController, despite the Stop in its name.
 */
package com.ralvator.jewelquest;

class StopTaskRunnable implements Runnable {
	final JewelQuestActivity activity;
	
	StopTaskRunnable(JewelQuestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run(){
		activity.gameController.onResume();
	}
}
