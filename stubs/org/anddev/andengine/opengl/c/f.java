// Stand-in for the obfuscated 2D engine (GLES1 line): texture options. Draws nothing.
package org.anddev.andengine.opengl.c;

public class f {
	public static final f i = new f();

	private f() {
	}
}
