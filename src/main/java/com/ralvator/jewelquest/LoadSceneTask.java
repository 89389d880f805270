package com.ralvator.jewelquest;

import com.ralvator.jewelquest.sprite.BombSprite;

/**
 * Detaches the effect sprite from the scene and returns it to its pool.
 */
class LoadSceneTask implements Runnable {
	private final BombSprite effect;
	final JewelBoard owner;
	
	LoadSceneTask(JewelBoard board, BombSprite effect) {
		owner = board;
		this.effect = effect;
	}
	
	@Override
	public void run() {
		effect.p();
		effect.a(false);
	}
}
