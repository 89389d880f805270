// Stand-in for the 2D engine (GLES2 line): atlas build failure.
package org.andengine.opengl.c.a.b.a;

public class f extends Exception {
	public f(String message) {
		super(message);
	}
}
