/*
 * Sprite that keeps a level in step with the value passed to d; new cells start at level 1.
 */
package com.ralvator.jewelquest.sprite;

/**
 * A board cell. Level 1 is a plain cell; a higher level is a blocked cell that each hit lowers by
 * one. The cell shows tile level - 1.
 */
public class BoardCell extends org.andengine.c.e.a_2 {
	private int level;
	
	public BoardCell(float pX, float pY, float width, float height,
			org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
		super(pX, pY, width, height, region, vbo);
		setLevel(1);
	}
	
	public void setLevel(int level){
		this.level = level;
		d(level - 1);
	}
	
	public int getLevel(){
		return level;
	}
	
	public void hit(){
		// Levels never drop below 1, so plain cells ignore hits, and a level-3 cell needs two hits
		// to become plain.
		if (level > 1) {
			setLevel(level - 1);
		}
	}
}
