/*
 * When run, calls restartLevel on the activity's gameController. The caller decides which thread
 * runs it.
 */
package com.ralvator.jewelquest;

class StartTaskRunnable implements Runnable {
	final JewelQuestActivity activity;
	
	StartTaskRunnable(JewelQuestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run(){
		activity.gameController.restartLevel();
	}
}
