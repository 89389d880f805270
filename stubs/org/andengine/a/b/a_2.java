// Stand-in for the 2D engine (GLES2 line): a music track; keeps its playing and looping state (no audio device).
package org.andengine.a.b;

public class a_2 {
	private final String path;
	private boolean playing;
	private boolean looping;

	a_2(String path) {
		this.path = path;
	}

	/** Play. */
	public void d() {
		playing = true;
	}

	/** Pause. */
	public void e() {
		playing = false;
	}

	/** Playing. */
	public boolean i() {
		return playing;
	}

	/** Looping. */
	public void a(boolean looping) {
		this.looping = looping;
	}
}
