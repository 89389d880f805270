/*
 * Callback used by OptionsButton. Only the one-argument a acts, forwarding through the button to
 * the activity. The loop and split overloads do nothing.
 */
package com.ralvator.jewelquest;

class OptionsCallback implements org.andengine.c.e.b {
	final OptionsButton parent;
	
	OptionsCallback(OptionsButton button) {
		parent = button;
	}

	@Override
	public void a(org.andengine.c.e.a_2 sprite) {
		// Despite the class name, this calls runResumeTask on the activity.
		parent.activity.runResumeTask();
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
