// Stand-in for the obfuscated 2D engine (GLES1 line): texture region. Draws nothing.
package org.anddev.andengine.opengl.c.c;

import org.anddev.andengine.opengl.c.a_2;

public class b {
	private final a_2 texture;
	private final String path;
	private final int width;
	private final int height;

	public b(a_2 texture, String path, int width, int height) {
		this.texture = texture;
		this.path = path;
		this.width = width;
		this.height = height;
	}

	public String getPath() {
		return path;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
