/*
 * Callback tied to one MoreButton: the single-argument a() opens the market page through the
 * button's activity, and the other three overloads do nothing.
 */
package com.ralvator.jewelquest;

class MoreCallback implements org.andengine.c.e.b {
	final MoreButton parent;
	
	MoreCallback(MoreButton button) {
		parent = button;
	}

	@Override
	public void a(org.andengine.c.e.a_2 sprite) {
		parent.activity.openMarketPage();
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
