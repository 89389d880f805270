/*
 * One listener is made per star, with a 1-based index into soundStarok. The three buttons are
 * switched only on the call whose index equals the star count, for example index 2 of 2.
 */
package com.ralvator.jewelquest;

/**
 * When star index (1..3) has come in, its sound plays; after the last of the stars earned, the
 * next, reset and menu buttons show.
 */
class StarAnimationListener implements org.andengine.c.a.e {
	private final int index;
	private final int stars;
	final JewelBoard owner;
	
	StarAnimationListener(JewelBoard board, int starIndex, int starCount) {
		owner = board;
		index = starIndex;
		stars = starCount;
	}
	
	@Override
	public void a(org.andengine.c.a.d modifier, org.andengine.c.c_2 item) {
		if (owner.activity.effectEnabled)
			owner.activity.soundStarok[index-1].d();
		if (index == stars) {
			owner.activity.nextButton.b(true);
			owner.activity.resetButton.b(true);
			owner.activity.menuButton.b(true);
		}
	}
}
