// Stand-in for the 2D engine (GLES2 line): ease function, a simple ease-out.
package org.andengine.f.i.a;

public class a {
	private static final a INSTANCE = new a();

	private a() {
	}

	public static a a() {
		return INSTANCE;
	}

	/** Eased progress in [0,1]: 1 - (1 - t)^2 with t = elapsed / duration clamped. */
	public float getPercentage(float elapsed, float duration) {
		if (duration <= 0) {
			return 1;
		}
		float t = Math.max(0, Math.min(1, elapsed / duration));
		float inv = 1 - t;
		return 1 - inv * inv;
	}
}
