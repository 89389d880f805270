// Stand-in for the 2D engine (GLES2 line): a sound; playing only counts (no audio device).
package org.andengine.a.c;

public class a_2 {
	private final String path;
	private int playCount;

	a_2(String path) {
		this.path = path;
	}

	/** Play. */
	public void d() {
		playCount++;
	}

	public int getPlayCount() {
		return playCount;
	}
}
