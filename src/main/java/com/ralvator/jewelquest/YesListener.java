/*
 * Dismisses the exit dialog before finishing its activity, so the dialog is closed before the
 * activity goes away.
 */
package com.ralvator.jewelquest;

import android.view.View;

class YesListener implements View.OnClickListener {
	final ExitDialog parent;
	
	YesListener(ExitDialog dialog){
		parent = dialog;
	}
	
	@Override
	public void onClick(View view){
		parent.dismiss();
		parent.activity.finish();
	}
}
