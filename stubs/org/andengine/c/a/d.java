// Stand-in for the 2D engine (GLES2 line): entity modifier base, runs on the entity it is registered on.
package org.andengine.c.a;

import org.andengine.c.c_2;

public abstract class d {
	final float duration;
	final e listener;
	float elapsed;
	private boolean finished;

	protected d(float duration, e listener) {
		this.duration = Math.max(0, duration);
		this.listener = listener;
	}

	/** Runs the modifier for the given seconds; true once it has finished. */
	public boolean onUpdate(float seconds, c_2 item) {
		advance(seconds, item);
		return finished;
	}

	public boolean isFinished() {
		return finished;
	}

	public abstract d copyModifier();

	/** Runs for at most the given seconds and returns the seconds used; tells the listener once on finishing. */
	final float advance(float seconds, c_2 item) {
		if (finished) {
			return 0;
		}
		float used = run(Math.max(0, seconds), item);
		if (done()) {
			finished = true;
			if (listener != null) {
				listener.a(this, item);
			}
		}
		return used;
	}

	float run(float seconds, c_2 item) {
		float left = duration - elapsed;
		float used;
		if (seconds >= left) {
			used = left;
			elapsed = duration;
		} else {
			used = seconds;
			elapsed += seconds;
		}
		apply(item);
		return used;
	}

	boolean done() {
		return elapsed >= duration;
	}

	void apply(c_2 item) {
	}

	/** Linear progress in [0,1]. */
	float progress() {
		return duration <= 0 ? 1 : Math.min(1, elapsed / duration);
	}
}
