/*
 * Callback used by SpinButton. The one-argument a calls runRestartTask without changing the level,
 * unlike LevelCycleCallback. The other overloads do nothing.
 */
package com.ralvator.jewelquest;

class SpinCallback implements org.andengine.c.e.b {
	final SpinButton parent;
	
	SpinCallback(SpinButton button) {
		parent = button;
	}

	@Override
	public void a(org.andengine.c.e.a_2 sprite) {
		parent.activity.runRestartTask();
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
