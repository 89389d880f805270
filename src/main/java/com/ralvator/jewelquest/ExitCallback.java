/*
 * Callback that ExitButton passes to its super.a call. Only the one-argument a acts: it calls d()
 * on musicTrack when music is enabled, the track exists and i() is false, then finishes the
 * activity. The other three overrides do nothing.
 */
package com.ralvator.jewelquest;

class ExitCallback implements org.andengine.c.e.b {
	final ExitButton parent;
	
	ExitCallback(ExitButton button) {
		parent = button;
	}

	@Override
	public void a(org.andengine.c.e.a_2 sprite) {
		if (MainActivity.musicEnabled
		&& MainActivity.musicTrack!=null
		&& !MainActivity.musicTrack.i())
			MainActivity.musicTrack.d();
		parent.activity.finish();
	}
	
	@Override
	public void a(org.andengine.c.e.a_2 sprite, int pLoopCount) {}
	
	@Override
	public void a(org.andengine.c.e.a_2 sprite,
			int pSplitIndex, int pSplitValue) {}

	@Override
	public void b(org.andengine.c.e.a_2 sprite,
			int pSplitIndex, int pSplitValue) {}
}
