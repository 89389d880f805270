// Stand-in for the 2D engine (GLES2 line): texture region, an asset path and an image size.
package org.andengine.opengl.c.c;

public class d {
	private final String path;
	private final float width;
	private final float height;

	public d(String path, float width, float height) {
		this.path = path;
		this.width = width;
		this.height = height;
	}

	/** Copy. */
	public d j() {
		return new d(path, width, height);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public String getPath() {
		return path;
	}
}
