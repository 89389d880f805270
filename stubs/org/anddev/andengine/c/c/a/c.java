// Stand-in for the obfuscated 2D engine (GLES1 line): resolution policy (width, height). Draws nothing.
package org.anddev.andengine.c.c.a;

public class c {
	private final float width;
	private final float height;

	public c(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
