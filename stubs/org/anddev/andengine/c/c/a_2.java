// Stand-in for the obfuscated 2D engine (GLES1 line): engine options. Draws nothing.
package org.anddev.andengine.c.c;

public class a_2 {
	private final b orientation;
	private final org.anddev.andengine.c.c.a.c policy;
	private final org.anddev.andengine.c.a.a_2 camera;
	private boolean iSet;
	private boolean kSet;

	public a_2(b orientation, org.anddev.andengine.c.c.a.c policy, org.anddev.andengine.c.a.a_2 camera) {
		this.orientation = orientation;
		this.policy = policy;
		this.camera = camera;
	}

	/** An option switched on; its meaning is not known, it is only stored. */
	public a_2 i() {
		iSet = true;
		return this;
	}

	/** An option switched on; its meaning is not known, it is only stored. */
	public a_2 k() {
		kSet = true;
		return this;
	}
}
