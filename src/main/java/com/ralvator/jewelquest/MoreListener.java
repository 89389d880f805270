/*
 * Click handler that opens the market page through the exit dialog's activity.
 */
package com.ralvator.jewelquest;

import android.view.View;

class MoreListener implements View.OnClickListener {
	final ExitDialog parent;
	
	MoreListener(ExitDialog dialog){
		parent = dialog;
	}
	
	@Override
	public void onClick(View view){
		parent.activity.openMarketPage();
	}
}
