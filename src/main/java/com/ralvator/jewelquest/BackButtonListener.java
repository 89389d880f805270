/*
 * Click handler that calls effectSound.d() only while effects are on, then always calls switchView
 * on the activity it was built with.
 */
package com.ralvator.jewelquest;

import android.view.View;

/**
 * The grid's back button: as the back key on the grid, the click sound, then back to the menu.
 */
class BackButtonListener implements View.OnClickListener {
	final MainActivity activity;
	
	BackButtonListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view){
		if (MainActivity.effectEnabled)
			MainActivity.effectSound.d();
		activity.switchView();
	}
}
