// Stand-in for the 2D engine (GLES2 line): delay modifier, waits its duration.
package org.andengine.c.a;

public class b extends d {
	public b(float duration) {
		super(duration, null);
	}

	@Override
	public d copyModifier() {
		return new b(duration);
	}
}
