// Stand-in for the 2D engine (GLES2 line): sprite, a sized entity and touch area. Draws nothing.
package org.andengine.c.e;

public class e extends org.andengine.c.a_2 implements org.andengine.c.c.d {
	private final org.andengine.opengl.c.c.d region;
	private float width;
	private float height;
	private boolean inUse;

	public e(float x, float y, org.andengine.opengl.c.c.d region, org.andengine.opengl.d.e vbo) {
		this(x, y, tileWidth(region), tileHeight(region), region, vbo);
	}

	public e(float x, float y, float width, float height, org.andengine.opengl.c.c.d region,
			org.andengine.opengl.d.e vbo) {
		super(x, y);
		this.region = region;
		this.width = width;
		this.height = height;
	}

	static float tileWidth(Object region) {
		if (region instanceof org.andengine.opengl.c.c.c) {
			return ((org.andengine.opengl.c.c.c) region).getTileWidth();
		}
		return region instanceof org.andengine.opengl.c.c.d ? ((org.andengine.opengl.c.c.d) region).getWidth() : 0;
	}

	static float tileHeight(Object region) {
		if (region instanceof org.andengine.opengl.c.c.c) {
			return ((org.andengine.opengl.c.c.c) region).getTileHeight();
		}
		return region instanceof org.andengine.opengl.c.c.d ? ((org.andengine.opengl.c.c.d) region).getHeight() : 0;
	}

	public float c_() {
		return width;
	}

	public float z() {
		return width;
	}

	public float A() {
		return height;
	}

	public void f(float width) {
		this.width = width;
	}

	public void g(float height) {
		this.height = height;
	}

	/** Contains, in scene coordinates. */
	@Override
	public boolean a(float sceneX, float sceneY) {
		float left = getSceneX();
		float top = getSceneY();
		// Scale and rotation are ignored here, while the engine tests the sprite's transformed
		// bounds.
		return sceneX >= left && sceneX < left + width && sceneY >= top && sceneY < top + height;
	}

	@Override
	public boolean a(org.andengine.d.b.a_2 event, float localX, float localY) {
		return false;
	}

	/** Pool flag: true while in use. */
	public void a(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean c() {
		return inUse;
	}

	public org.andengine.opengl.c.c.d getRegion() {
		return region;
	}
}
