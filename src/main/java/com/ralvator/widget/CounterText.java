/*
 * Digit display built from one sprite per place. The constructor builds them and sets position and
 * value to 0, attachTo adds them all to a parent, setPosition lays them out, and setValue clamps
 * the number and updates each sprite's frame and visibility.
 */
package com.ralvator.widget;

import com.ralvator.jewelquest.JewelQuestActivity;

/**
 * A number shown with one font tile per digit (tile = digit). The digits run along y, most
 * significant first, one every length / digits units from the counter's position. With
 * leadingZeros true leading zeros show; with false they are hidden, but 0 still shows a single
 * "0". Values above the largest the digits can hold show as all 9s.
 */
public class CounterText {
	private final int digits;
	private final int length;
	private final boolean leadingZeros;
	private final org.andengine.c.c.e scene;
	final JewelQuestActivity activity;
	private final org.andengine.c.e.a_2[] digitSprites;
	private int value;
	
	public CounterText(int digits, int digitWidth, int length, boolean leadingZeros,
			org.andengine.opengl.c.c.f font, org.andengine.c.c.e scene, JewelQuestActivity activity) {
		this.digits = digits;
		this.length = length;
		this.leadingZeros = leadingZeros;
		this.scene = scene;
		this.activity = activity;
		digitSprites = new org.andengine.c.e.a_2[digits];
		for (int i = 0; i < digits; i++) {
			digitSprites[i] = new org.andengine.c.e.a_2(0, 0, digitWidth, digitWidth,
					font.k(), activity.q());
		}
		setPosition(0, 0);
		setValue(0);
	}
	
	public void attachTo(org.andengine.c.c_2 parent){
		for (int i = 0; i < digits; i++) {
			parent.b(digitSprites[i]);
		}
	}
	
	public void setPosition(float x, float y){
		for (int i = 0; i < digits; i++) {
			// With 4 digits and length 120, the sprites sit at y, y + 30, y + 60 and y + 90 on a
			// shared x.
			digitSprites[i].a_(x, y + i * length / (float) digits);
		}
	}
	
	public void setValue(int value){
		// max is 10 to the power digits, minus 1: for 3 digits it is 999, so 1500 shows as 999 and
		// -5 as 0.
		int max = 1;
		for (int i = 0; i < digits; i++) {
			max *= 10;
		}
		max -= 1;
		if (value > max) {
			value = max;
		} else if (value < 0) {
			value = 0;
		}
		this.value = value;
		
		// The last sprite holds the units digit.
		int rest = value;
		for (int i = digits - 1; i >= 0; i--) {
			int digit = rest % 10;
			rest /= 10;
			digitSprites[i].d(digit);
			// A zero is leading when nothing higher is left; the units digit always shows.
			boolean leading = digit == 0 && rest == 0 && i < digits - 1;
			// For 3 digits and 40 without leading zeros, the units 0 shows, the tens 4 shows and
			// the hundreds 0 is hidden; a middle zero, as in 105, always shows.
			digitSprites[i].b(leadingZeros || !leading);
		}
	}
	
	public int getValue(){
		return value;
	}
}
