// Stand-in for the 2D engine (GLES2 line): move modifier, optionally eased.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class h extends d {
	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;
	private final org.andengine.f.i.a.a ease;

	public h(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, (e) null, (org.andengine.f.i.a.a) null);
	}

	public h(float duration, float fromX, float toX, float fromY, float toY, e listener) {
		this(duration, fromX, toX, fromY, toY, listener, (org.andengine.f.i.a.a) null);
	}

	public h(float duration, float fromX, float toX, float fromY, float toY, org.andengine.f.i.a.a ease) {
		this(duration, fromX, toX, fromY, toY, (e) null, ease);
	}

	public h(float duration, float fromX, float toX, float fromY, float toY, e listener, org.andengine.f.i.a.a ease) {
		super(duration, listener);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.ease = ease;
	}

	public h a() {
		return new h(duration, fromX, toX, fromY, toY, listener, ease);
	}

	@Override
	public d copyModifier() {
		return a();
	}

	@Override
	void apply(c_2 item) {
		float p = ease != null ? ease.getPercentage(elapsed, duration) : progress();
		item.a_(fromX + (toX - fromX) * p, fromY + (toY - fromY) * p);
	}
}
