// Stand-in for the 2D engine (GLES2 line): rectangle entity. Draws nothing.
package org.andengine.c.b;

public class a_2 extends org.andengine.c.a_2 {
	private final float width;
	private final float height;

	public a_2(float x, float y, float width, float height, org.andengine.opengl.d.e vbo) {
		super(x, y);
		this.width = width;
		this.height = height;
	}
}
