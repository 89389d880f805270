package com.ralvator.jewelquest;

/**
 * Calls gameController.restartLevel() when run.
 */
class StartTaskRunnable implements Runnable {
	final JewelQuestActivity activity;
	
	StartTaskRunnable(JewelQuestActivity arg0){
		activity = arg0;
	}
	
	@Override
	public void run(){
		activity.gameController.restartLevel();
	}
}
