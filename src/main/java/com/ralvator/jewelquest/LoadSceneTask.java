package com.ralvator.jewelquest;

import com.ralvator.jewelquest.sprite.BombSprite;

/**
 * Runnable that applies p() and then a(false) to the given bomb sprite.
 */
class LoadSceneTask implements Runnable {
	private final BombSprite scene;
	final JewelBoard owner;
	
	LoadSceneTask(JewelBoard arg, BombSprite sprite) {
		owner = arg;
		scene = sprite;
	}
	
	@Override
	public void run() {
		scene.p();
		scene.a(false);
	}
}
