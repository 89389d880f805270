// Stand-in for the obfuscated 2D engine (GLES1 line): engine, holds options and scene. Draws nothing.
package org.anddev.andengine.c;

public class a_2 {
	private final org.anddev.andengine.c.c.a_2 options;
	private org.anddev.andengine.d.c.b_2 scene;

	public a_2(org.anddev.andengine.c.c.a_2 options) {
		this.options = options;
	}

	public org.anddev.andengine.d.c.b_2 getScene() {
		return scene;
	}

	public void setScene(org.anddev.andengine.d.c.b_2 scene) {
		this.scene = scene;
	}
}
