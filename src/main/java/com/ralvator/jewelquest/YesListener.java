package com.ralvator.jewelquest;

import android.view.View;

class YesListener implements View.OnClickListener {
	final ExitDialog parent;
	
	YesListener(ExitDialog arg0){
		parent = arg0;
	}
	
	@Override
	public void onClick(View view){
		parent.dismiss();
		parent.activity.finish();
	}
}
