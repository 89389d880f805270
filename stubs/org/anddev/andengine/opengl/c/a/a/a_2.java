// Stand-in for the obfuscated 2D engine (GLES1 line): bitmap texture atlas. Draws nothing.
package org.anddev.andengine.opengl.c.a.a;

import org.anddev.andengine.opengl.c.f;

public class a_2 extends org.anddev.andengine.opengl.c.a_2 {
	public a_2(int width, int height, f options) {
		super(width, height, options);
	}
}
