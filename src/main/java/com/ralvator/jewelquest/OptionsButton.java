/*
 * Game sprite button. On ACTION_DOWN it plays the click sound if effects are enabled and calls
 * super.a with three 50 entries over indices 0, 1, 0 and an OptionsCallback. It returns true for
 * every event.
 */
package com.ralvator.jewelquest;

import android.view.MotionEvent;

class OptionsButton extends org.andengine.c.e.a_2 {
	final JewelQuestActivity activity;
	
	OptionsButton(JewelQuestActivity activity,float pX, float pY,
			org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
		super(pX, pY, region, vbo);
		this.activity = activity;
	}

	@Override
	public boolean a(final org.andengine.d.b.a_2 event, final float touchX, final float touchY){
		if (event.e() == MotionEvent.ACTION_DOWN){
			if (MainActivity.effectEnabled)
				MainActivity.effectSound.d();
			super.a(new long[] { 50, 50, 50 }, new int[] { 0, 1, 0 },
					0, new OptionsCallback(this));
		}
		return true;
	}
}
