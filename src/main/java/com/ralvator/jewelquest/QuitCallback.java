/*
 * Callback used by QuitButton. The one-argument a finishes the activity directly, with no music
 * handling, unlike ExitCallback. The other overloads do nothing.
 */
package com.ralvator.jewelquest;

class QuitCallback implements org.andengine.c.e.b {
	final QuitButton parent;
	
	QuitCallback(QuitButton button) {
		parent = button;
	}

	@Override
	public void a(org.andengine.c.e.a_2 sprite) {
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
