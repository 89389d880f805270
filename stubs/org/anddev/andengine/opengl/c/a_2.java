// Stand-in for the obfuscated 2D engine (GLES1 line): texture. Draws nothing.
package org.anddev.andengine.opengl.c;

public class a_2 {
	private final int width;
	private final int height;
	private final f options;

	public a_2(int width, int height, f options) {
		this.width = width;
		this.height = height;
		this.options = options;
	}
}
