// Stand-in for the 2D engine (GLES2 line): camera scene (a scene bound to a camera). Draws nothing.
package org.andengine.c.c.b;

public class a_2 extends org.andengine.c.c.e {
	private final org.andengine.b.a.a_2 camera;

	public a_2(org.andengine.b.a.a_2 camera) {
		super();
		this.camera = camera;
	}
}
