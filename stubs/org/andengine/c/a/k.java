// Stand-in for the 2D engine (GLES2 line): sequence modifier, runs its parts one after another.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class k extends d {
	private final d[] parts;
	private int index;
	private boolean removeWhenFinished = true;

	public k(e listener, d... mods) {
		super(0, listener);
		this.parts = mods == null ? new d[0] : mods.clone();
	}

	/** Drop when finished (stored; the default is true). */
	public void a(boolean remove) {
		// Only stored: entities here drop every finished modifier, while the engine keeps one with
		// this set false.
		this.removeWhenFinished = remove;
	}

	@Override
	public d copyModifier() {
		d[] copies = new d[parts.length];
		for (int n = 0; n < parts.length; n++) {
			copies[n] = parts[n].copyModifier();
		}
		k copy = new k(listener, copies);
		copy.removeWhenFinished = removeWhenFinished;
		return copy;
	}

	@Override
	float run(float seconds, c_2 item) {
		float left = seconds;
		while (index < parts.length) {
			d part = parts[index];
			left -= part.advance(left, item);
			if (!part.isFinished()) {
				break;
			}
			index++;
		}
		return seconds - left;
	}

	@Override
	boolean done() {
		return index >= parts.length;
	}
}
