// Stand-in for the 2D engine (GLES2 line): one-shot timer, an update handler.
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
	private final float seconds;
	private final a callback;
	private float elapsed;
	private boolean fired;

	public b(float seconds, a callback) {
		this.seconds = seconds;
		this.callback = callback;
	}

	@Override
	public void a(float secondsElapsed) {
		if (fired) {
			return;
		}
		elapsed += secondsElapsed;
		if (elapsed >= seconds) {
			fired = true;
			if (callback != null) {
				callback.a(this);
			}
		}
	}

	/** Restarts the wait; a timer that has fired stays done. */
	@Override
	public void b_() {
		elapsed = 0;
	}
}
