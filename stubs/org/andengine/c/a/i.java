// Stand-in for the 2D engine (GLES2 line): parallel modifier, runs its parts together.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class i extends d {
	private final d[] parts;

	public i(d... mods) {
		super(0, null);
		// A null or empty list gives no parts here, while AndEngine throws
		// IllegalArgumentException.
		this.parts = mods == null ? new d[0] : mods.clone();
	}

	@Override
	public d copyModifier() {
		d[] copies = new d[parts.length];
		for (int n = 0; n < parts.length; n++) {
			copies[n] = parts[n].copyModifier();
		}
		return new i(copies);
	}

	@Override
	float run(float seconds, c_2 item) {
		float used = 0;
		for (d part : parts) {
			if (!part.isFinished()) {
				used = Math.max(used, part.advance(seconds, item));
			}
		}
		return used;
	}

	@Override
	boolean done() {
		for (d part : parts) {
			if (!part.isFinished()) {
				return false;
			}
		}
		return true;
	}
}
