/*
 * Ignores its timer; each firing sets the board's state field to 1, whatever state it held before.
 */
package com.ralvator.jewelquest;

/**
 * Timer callback that sets the board to state 1, so it resolves its matches.
 */
class StartTimerCallback implements org.andengine.b.b.b.a {
	final JewelBoard owner;
	
	StartTimerCallback(JewelBoard board) {
		owner = board;
	}
	
	@Override
	public void a(org.andengine.b.b.b.b timer) {
		owner.state = 1;
	}
}
