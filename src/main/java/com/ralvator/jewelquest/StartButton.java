/*
 * Menu text button. On touch-down it plays the click sound when effects are enabled, then calls
 * super.a with three 50 entries over indices 0, 1, 0 and a StartCallback.
 */
package com.ralvator.jewelquest;

import com.ralvator.jewelquest.sprite.TextLabel;

class StartButton extends TextLabel {
	final MainActivity activity;
	
	StartButton(MainActivity activity,float pX,float pY,
			org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, textureRegion, vertexBufferObjectManager);
		this.activity = activity;
	}
	
	@Override
	public void onTouchDown(){
		if(MainActivity.effectEnabled)
			MainActivity.effectSound.d();
		super.a(new long[] { 50, 50, 50 }, new int[] { 0, 1, 0 },
				0, new StartCallback(this));
	}
}
