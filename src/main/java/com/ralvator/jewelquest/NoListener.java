package com.ralvator.jewelquest;

import android.view.View;

class NoListener implements View.OnClickListener {
	final ExitDialog parent;
	
	NoListener(ExitDialog arg0){
		parent = arg0;
	}
	
	@Override
	public void onClick(View view){
		parent.dismiss();
	}
}
