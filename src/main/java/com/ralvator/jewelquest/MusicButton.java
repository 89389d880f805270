/*
 * On each ACTION_DOWN the static musicEnabled flag flips and is saved under "music" in the "data"
 * preferences, and the shared musicTrack and the button image follow it. Every touch is reported
 * as handled.
 */
package com.ralvator.jewelquest;

import android.content.SharedPreferences;
import android.view.MotionEvent;

/**
 * Toggles the music on touch-down: saves "music", plays or pauses the track and reloads the
 * button's atlas with the on or off image.
 */
class MusicButton extends org.andengine.c.e.e {
	final MainActivity activity;
	
	MusicButton(MainActivity activity, float pX, float pY,
			org.andengine.opengl.c.c.d region, org.andengine.opengl.d.e vbo) {
		super(pX, pY, region, vbo);
		this.activity = activity;
	}
	
	@Override
	public boolean a(final org.andengine.d.b.a_2 event, final float touchX, final float touchY){
		if (event.e() == MotionEvent.ACTION_DOWN) {
			MainActivity.musicEnabled = !MainActivity.musicEnabled;
			SharedPreferences config = activity.getSharedPreferences(
					"data", MainActivity.MODE_APPEND);
			config.edit().putBoolean("music", MainActivity.musicEnabled).commit();
			// When there is no musicTrack the flag and the image still toggle; otherwise d() runs
			// when music turns on and e() when it turns off.
			if (MainActivity.musicTrack != null) {
				if (MainActivity.musicEnabled)
					MainActivity.musicTrack.d();
				else
					MainActivity.musicTrack.e();
			}
			// Clearing the atlas first lets the new image load at 0,0 in place of the old one
			// before f() is called on the atlas.
			activity.musicButtonAtlas.clear();
			activity.musicButtonTexture = org.andengine.opengl.c.a.a.b.a(
					activity.musicButtonAtlas, activity,
					MainActivity.musicEnabled?"musicon.tex":"musicoff.tex", 0, 0);
			activity.musicButtonAtlas.f();
		}
		return true;
	}
}
