/*
 * Base touch sprite: subclasses override the empty onTouchDown hook, and a() returns true for
 * every event, so move and up touches also stop here.
 */
package com.ralvator.jewelquest.sprite;

import android.view.MotionEvent;

/**
 * Animated sprite button: a touch-down calls onTouchDown(); every touch is reported as handled.
 */
public class TextLabel extends org.andengine.c.e.a_2 {
	
	public TextLabel(float pX, float pY,
			org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
		super(pX, pY, region, vbo);
	}
	
	@Override
	public boolean a(final org.andengine.d.b.a_2 event, final float touchX, final float touchY){
		if (event.e() == MotionEvent.ACTION_DOWN) {
			onTouchDown();
		}
		return true;
	}
	
	public void onTouchDown(){
	}
}
