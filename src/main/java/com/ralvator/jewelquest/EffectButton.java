/*
 * Flips the static effectEnabled flag on each ACTION_DOWN, stores it under "effect" in the "data"
 * preferences and swaps the button image. Other touch actions change nothing.
 */
package com.ralvator.jewelquest;

import android.content.SharedPreferences;
import android.view.MotionEvent;

/**
 * Toggles the sound effects on touch-down: saves "effect" and reloads the button's atlas with the
 * on or off image.
 */
class EffectButton extends org.andengine.c.e.e {
	final MainActivity activity;
	
	EffectButton(MainActivity activity, float pX, float pY,
			org.andengine.opengl.c.c.d region, org.andengine.opengl.d.e vbo) {
		super(pX, pY, region, vbo);
		this.activity = activity;
	}
	
	@Override
	public boolean a(final org.andengine.d.b.a_2 event, final float touchX, final float touchY){
		if (event.e() == MotionEvent.ACTION_DOWN) {
			MainActivity.effectEnabled = !MainActivity.effectEnabled;
			SharedPreferences config = activity.getSharedPreferences(
					"data", MainActivity.MODE_APPEND);
			config.edit().putBoolean("effect", MainActivity.effectEnabled).commit();
			// Clearing first lets the new image load at 0,0 in place of the old one; f() is then
			// called on the atlas once the load is done.
			activity.effectButtonAtlas.clear();
			activity.effectButtonTexture = org.andengine.opengl.c.a.a.b.a(
					activity.effectButtonAtlas, activity,
					MainActivity.effectEnabled?"effecton.tex":"effectoff.tex", 0, 0);
			activity.effectButtonAtlas.f();
		}
		// True is returned for every action, not only ACTION_DOWN, so every touch on the button
		// counts as handled.
		return true;
	}
}
