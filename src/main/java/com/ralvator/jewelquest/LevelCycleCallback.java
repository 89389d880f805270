package com.ralvator.jewelquest;

class LevelCycleCallback implements org.andengine.c.e.b {
	final SoundButton parent;
	
	LevelCycleCallback(SoundButton button) {
		parent = button;
	}

	// Advance to the next level, wrapping back to 1 after level 100
	@Override
	public void a(org.andengine.c.e.a_2 sprite) {
		parent.activity.level++;
		// For example, level 100 becomes 101 and is reset to 1. The level is updated before
		// runRestartTask is called.
		parent.activity.level = parent.activity.level>100?1:parent.activity.level;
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
