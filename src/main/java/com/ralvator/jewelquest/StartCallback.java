package com.ralvator.jewelquest;

class StartCallback implements org.andengine.c.e.b {
	final StartButton parent;
	
	StartCallback(StartButton button) {
		parent = button;
	}

	@Override
	public void a(org.andengine.c.e.a_2 sprite) {
		// Shows the score grid when the package com.ralvator.jewelquest is found. Otherwise it
		// opens the market search.
		if(parent.activity.isPackageInstalled("com.ralvator.jewelquest"))
			parent.activity.switchView();
		else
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
