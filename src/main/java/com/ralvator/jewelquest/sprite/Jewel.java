/*
 * Sprite that carries its type and its board cell as plain fields, with no range checks here.
 */
package com.ralvator.jewelquest.sprite;

/**
 * A jewel on the board: its type (0..8, the index into jewelRegions) and the cell it belongs to.
 * Its tag is TAG_RESTING while it rests and TAG_MOVING while it falls.
 */
public class Jewel extends org.andengine.c.e.a_2 {
	public static final int TAG_RESTING = 0;
	public static final int TAG_MOVING = 1;
	private int type;
	private int row;
	private int column;
	
	public Jewel(float pX, float pY, float width, float height,
			org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
		super(pX, pY, width, height, region, vbo);
	}
	
	public void setType(int type){
		this.type = type;
	}
	
	public int getType(){
		return type;
	}
	
	/**
	 * Must be called whenever a jewel moves to another cell, because row and column are stored
	 * copies that tasks such as SpecialJewelTask read later.
	 */
	public void setCell(int row, int column){
		this.row = row;
		this.column = column;
	}
	
	public int getRow(){
		return row;
	}
	
	public int getColumn(){
		return column;
	}
}
