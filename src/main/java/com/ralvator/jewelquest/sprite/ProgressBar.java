/*
 * Sprite that turns a value into a share of fullWidth, read from z() once at construction, and
 * passes the result to f.
 */
package com.ralvator.jewelquest.sprite;

/**
 * Bar whose shown width follows value / max, out of its full (region) width.
 */
public class ProgressBar extends org.andengine.c.e.e {
	private final float fullWidth;
	private int maxValue;
	
	public ProgressBar(float pX, float pY,
			org.andengine.opengl.c.c.d region, org.andengine.opengl.d.e vbo) {
		super(pX, pY, region, vbo);
		fullWidth = z();
	}
	
	public void setMaxValue(int maxValue){
		this.maxValue = maxValue;
	}
	
	public void setValue(float value){
		// Ignored until setMaxValue gets a positive number, which also avoids dividing by zero.
		// With max 100, a value of 130 clamps to 100 and a value of 25 passes fullWidth / 4.
		if (maxValue <= 0) {
			return;
		}
		if (value < 0) {
			value = 0;
		} else if (value > maxValue) {
			value = maxValue;
		}
		f(fullWidth * value / maxValue);
	}
}
