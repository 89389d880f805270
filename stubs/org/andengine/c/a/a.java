// Stand-in for the 2D engine (GLES2 line): alpha modifier.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class a extends d {
	private final float from;
	private final float to;

	public a(float duration, float from, float to) {
		super(duration, null);
		this.from = from;
		this.to = to;
	}

	@Override
	public d copyModifier() {
		return new a(duration, from, to);
	}

	@Override
	void apply(c_2 item) {
		item.d(from + (to - from) * progress());
	}
}
