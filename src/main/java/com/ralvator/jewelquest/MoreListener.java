package com.ralvator.jewelquest;

import android.view.View;

class MoreListener implements View.OnClickListener {
	final ExitDialog parent;
	
	MoreListener(ExitDialog arg0){
		parent = arg0;
	}
	
	@Override
	public void onClick(View view){
		parent.activity.openMarketPage();
	}
}
