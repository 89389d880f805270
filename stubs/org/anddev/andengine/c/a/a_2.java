// Stand-in for the obfuscated 2D engine (GLES1 line): camera. Draws nothing.
package org.anddev.andengine.c.a;

public class a_2 {
	private final float width;
	private final float height;

	public a_2(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
