package com.ralvator.jewelquest;

import com.ralvator.jewelquest.sprite.BombSprite;

/**
 * The single-argument callback passes the sprite to JewelBoard.onEffectEnded. The other three
 * callbacks do nothing.
 */
class TouchCallback implements org.andengine.c.e.b {
	private final BombSprite scene;
	final JewelBoard owner;
	
	TouchCallback(JewelBoard arg, BombSprite sprite) {
		owner = arg;
		scene = sprite;
	}
	
	@Override
	public void a(org.andengine.c.e.a_2 touchSprite) {
		JewelBoard.onEffectEnded(owner, scene);
	}
	
	@Override
	public void a(org.andengine.c.e.a_2 touchSprite, int pLoopCount){}
	
	@Override
	public void a(org.andengine.c.e.a_2 arg0, int arg1, int arg2){}
	
	@Override
	public void b(org.andengine.c.e.a_2 arg0, int arg1, int arg2){}
}
