/*
 * Callback whose a(...) ignores both of its arguments and always calls reshuffleBoard on the
 * JewelBoard it was given.
 */
package com.ralvator.jewelquest;

/**
 * When the jewel layer has slid out, the board is reshuffled.
 */
class BoardSlideOutListener implements org.andengine.c.a.e {
	final JewelBoard owner;
	
	BoardSlideOutListener(JewelBoard board) {
		owner = board;
	}
	
	@Override
	public void a(org.andengine.c.a.d modifier, org.andengine.c.c_2 item) {
		owner.reshuffleBoard();
	}
}
