// Stand-in for the 2D engine (GLES2 line): buildable texture atlas (nothing to pack without GL).
package org.andengine.opengl.c.a.a;

public class c {
	private final org.andengine.opengl.c.TextureManager textureManager;
	private final int width;
	private final int height;
	private final org.andengine.opengl.c.f options;
	private boolean built;
	private boolean loaded;

	public c(org.andengine.opengl.c.TextureManager textureManager, int width, int height,
			org.andengine.opengl.c.f options) {
		this.textureManager = textureManager;
		this.width = width;
		this.height = height;
		this.options = options;
	}

	/** Build. */
	public void a(org.andengine.opengl.c.a.b.a.a builder) throws org.andengine.opengl.c.a.b.a.f {
		// Ignores the builder and never throws; the engine packs the sources here.
		built = true;
	}

	/** Load. */
	public void f() {
		loaded = true;
	}
}
