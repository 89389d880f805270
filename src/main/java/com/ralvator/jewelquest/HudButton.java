/*
 * TextLabel whose touch-down sends the activity a synthetic back-key ACTION_DOWN, so the HUD
 * button runs the same onKeyDown path as the hardware key; no ACTION_UP follows.
 */
package com.ralvator.jewelquest;

import android.view.KeyEvent;

import com.ralvator.jewelquest.sprite.TextLabel;

/**
 * The pause button in the HUD: a touch-down pauses exactly as the back key does.
 */
class HudButton extends TextLabel {
	final JewelBoard owner;
	
	HudButton(JewelBoard board, float pX, float pY,
			org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
		super(pX, pY, region, vbo);
		owner = board;
	}
	
	@Override
	public void onTouchDown(){
		owner.activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
