// Stand-in for the 2D engine (GLES2 line): bitmap texture atlas, records its sources' paths.
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;

public class a {
	private final org.andengine.opengl.c.TextureManager textureManager;
	private final int width;
	private final int height;
	private final org.andengine.opengl.c.f options;
	private final ArrayList<String> sources = new ArrayList<>();
	private boolean loaded;

	public a(org.andengine.opengl.c.TextureManager textureManager, int width, int height,
			org.andengine.opengl.c.f options) {
		this.textureManager = textureManager;
		this.width = width;
		this.height = height;
		this.options = options;
	}

	/** Load. */
	public void f() {
		// Only sets a flag; the engine's atlas hands itself to the texture manager to upload.
		loaded = true;
	}

	public void clear() {
		sources.clear();
	}

	/** Path of the last source added, or null. */
	public String getSourcePath() {
		return sources.isEmpty() ? null : sources.get(sources.size() - 1);
	}

	void addSource(String path) {
		sources.add(path);
	}
}
