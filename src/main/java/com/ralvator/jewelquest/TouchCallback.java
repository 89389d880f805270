/*
 * Callback tied to one board and one BombSprite. The one-argument a passes both to the static
 * JewelBoard.onEffectEnded, and the loop and split overloads do nothing.
 */
package com.ralvator.jewelquest;

import com.ralvator.jewelquest.sprite.BombSprite;

class TouchCallback implements org.andengine.c.e.b {
	private final BombSprite effect;
	final JewelBoard owner;
	
	TouchCallback(JewelBoard board, BombSprite effect) {
		owner = board;
		this.effect = effect;
	}
	
	@Override
	public void a(org.andengine.c.e.a_2 sprite) {
		JewelBoard.onEffectEnded(owner, effect);
	}
	
	@Override
	public void a(org.andengine.c.e.a_2 sprite, int pLoopCount){}
	
	@Override
	public void a(org.andengine.c.e.a_2 sprite, int arg1, int arg2){}
	
	@Override
	public void b(org.andengine.c.e.a_2 sprite, int arg1, int arg2){}
}
