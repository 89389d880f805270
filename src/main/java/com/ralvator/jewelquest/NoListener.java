/*
 * Click handler that only dismisses the exit dialog and leaves the activity running.
 */
package com.ralvator.jewelquest;

import android.view.View;

class NoListener implements View.OnClickListener {
	final ExitDialog parent;
	
	NoListener(ExitDialog dialog){
		parent = dialog;
	}
	
	@Override
	public void onClick(View view){
		parent.dismiss();
	}
}
