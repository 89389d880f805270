/*
 * Callback that ignores its arguments and, each time a() fires, tags the jewel it was built with
 * as TAG_RESTING and asks the board's activity to play sound 9.
 */
package com.ralvator.jewelquest;

import com.ralvator.jewelquest.sprite.Jewel;

/**
 * When a jewel's fall ends it is tagged as resting again and the fall sound plays.
 */
class FallListener implements org.andengine.c.a.e {
	private final Jewel jewel;
	final JewelBoard owner;
	
	FallListener(JewelBoard board, Jewel fallingJewel) {
		owner = board;
		jewel = fallingJewel;
	}
	
	@Override
	public void a(org.andengine.c.a.d modifier, org.andengine.c.c_2 item) {
		jewel.b(Jewel.TAG_RESTING);
		owner.activity.playSound(9);
	}
}
