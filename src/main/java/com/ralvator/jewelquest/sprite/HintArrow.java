/*
 * Sprite subclass with no behaviour of its own; its constructor passes position, region and buffer
 * straight through.
 */
package com.ralvator.jewelquest.sprite;

/**
 * Animated arrow that points at a possible move.
 */
public class HintArrow extends org.andengine.c.e.a_2 {
	
	public HintArrow(float pX, float pY,
			org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
		super(pX, pY, region, vbo);
	}
}
