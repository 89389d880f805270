/*
 * Sprite with an int type that starts at 0 and is read and written only through setType and
 * getType. Both constructors pass straight to the parent, one of them adding a width and a height.
 */
package com.ralvator.jewelquest.sprite;

/**
 * A pooled effect sprite (blast or ray). The type picks the pool entry in obtainBombSprite.
 */
public class BombSprite extends org.andengine.c.e.a_2 {
	private int type;
	
	public BombSprite(float pX, float pY,
			org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
		super(pX, pY, region, vbo);
	}
	
	public BombSprite(float pX, float pY, float width, float height,
			org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
		super(pX, pY, width, height, region, vbo);
	}
	
	public void setType(int type){
		this.type = type;
	}
	
	public int getType(){
		return type;
	}
}
