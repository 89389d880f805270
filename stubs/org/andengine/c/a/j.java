// Stand-in for the 2D engine (GLES2 line): scale modifier.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class j extends d {
	private final float from;
	private final float to;

	public j(float duration, float from, float to) {
		super(duration, null);
		this.from = from;
		this.to = to;
	}

	@Override
	public d copyModifier() {
		return new j(duration, from, to);
	}

	@Override
	void apply(c_2 item) {
		item.setScale(from + (to - from) * progress());
	}
}
