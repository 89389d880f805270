package com.ralvator.jewelquest;

/**
 * Calls gameController.onResume() when run.
 */
class StopTaskRunnable implements Runnable {
	final JewelQuestActivity activity;
	
	StopTaskRunnable(JewelQuestActivity arg0){
		activity = arg0;
	}
	
	@Override
	public void run(){
		activity.gameController.onResume();
	}
}
