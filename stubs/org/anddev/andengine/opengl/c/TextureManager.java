// Stand-in for the obfuscated 2D engine (GLES1 line): texture manager. Draws nothing.
package org.anddev.andengine.opengl.c;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
	private static final TextureManager INSTANCE = new TextureManager();

	private final List<a_2> loaded = new ArrayList<a_2>();

	private TextureManager() {
	}

	public static TextureManager getInstance() {
		return INSTANCE;
	}

	/** Keeps the textures loaded (each once). */
	public synchronized void a(a_2[] textures) {
		for (a_2 texture : textures) {
			if (texture != null && !loaded.contains(texture)) {
				loaded.add(texture);
			}
		}
	}

	public synchronized boolean isLoaded(a_2 texture) {
		return loaded.contains(texture);
	}
}
