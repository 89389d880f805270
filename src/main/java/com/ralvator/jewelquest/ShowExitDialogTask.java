/*
 * Runnable that builds and shows a new ExitDialog, with the device-default no-action-bar dialog
 * theme, each time it runs.
 */
package com.ralvator.jewelquest;

class ShowExitDialogTask implements Runnable {
	final MainActivity activity;
	
	ShowExitDialogTask(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run(){
		new ExitDialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar).show();
	}
}
