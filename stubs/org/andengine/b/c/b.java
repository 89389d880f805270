// Stand-in for the 2D engine (GLES2 line): engine options.
package org.andengine.b.c;

public class b {
	private final boolean fullscreen;
	private final e orientation;
	private final org.andengine.b.c.a.b policy;
	private final org.andengine.b.a.a_2 camera;
	private final AudioOptions audioOptions = new AudioOptions();

	public b(boolean fullscreen, e orientation, org.andengine.b.c.a.b policy, org.andengine.b.a.a_2 camera) {
		this.fullscreen = fullscreen;
		this.orientation = orientation;
		this.policy = policy;
		this.camera = camera;
	}

	public AudioOptions d() {
		return audioOptions;
	}

	public org.andengine.b.a.a_2 getCamera() {
		return camera;
	}
}
