// Stand-in for the 2D engine (GLES2 line): animated sprite, frame animation over the region's tiles. Draws nothing.
package org.andengine.c.e;

public class a_2 extends e {
	private final int tileCount;
	private int currentTile;
	private long[] durations;
	private int[] frames;
	private int frameIndex;
	private float frameElapsedMs;
	private int loopsLeft;
	private int loopCount;
	private boolean running;
	private b listener;

	public a_2(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo) {
		this(x, y, tileWidth(region), tileHeight(region), region, vbo);
	}

	public a_2(float x, float y, float width, float height, org.andengine.opengl.c.c.c region,
			org.andengine.opengl.d.e vbo) {
		super(x, y, width, height, region instanceof org.andengine.opengl.c.c.d ? (org.andengine.opengl.c.c.d) region : null, vbo);
		this.tileCount = region == null ? 1 : Math.max(1, region.getTileCount());
	}

	/** Loops over all tiles, frameMs each. */
	public void a(long frameMs) {
		a(frameMs, true, null);
	}

	/** All tiles, frameMs each, once or looping. */
	public void a(long frameMs, boolean loop, b listener) {
		long[] ds = new long[tileCount];
		int[] fs = new int[tileCount];
		for (int n = 0; n < tileCount; n++) {
			ds[n] = frameMs;
			fs[n] = n;
		}
		start(ds, fs, loop ? -1 : 0, listener);
	}

	/** The given frames with their durations; loops 0 plays once, a negative value loops forever. */
	public void a(long[] durations, int[] frames, int loops, b listener) {
		int count = Math.min(durations.length, frames.length);
		long[] ds = new long[count];
		int[] fs = new int[count];
		System.arraycopy(durations, 0, ds, 0, count);
		System.arraycopy(frames, 0, fs, 0, count);
		start(ds, fs, loops, listener);
	}

	/** Stops the animation on that tile. */
	public void d(int tile) {
		running = false;
		listener = null;
		frameElapsedMs = 0;
		currentTile = tile;
	}

	public int getCurrentTileIndex() {
		return currentTile;
	}

	public boolean isAnimationRunning() {
		return running;
	}

	private void start(long[] ds, int[] fs, int loops, b listener) {
		this.durations = ds;
		this.frames = fs;
		this.frameIndex = 0;
		this.frameElapsedMs = 0;
		this.loopsLeft = loops;
		this.loopCount = 0;
		this.listener = listener;
		if (fs.length == 0) {
			running = false;
			return;
		}
		this.currentTile = fs[0];
		this.running = true;
	}

	@Override
	public void onUpdate(float seconds) {
		if (running) {
			animate(seconds * 1000f);
		}
		super.onUpdate(seconds);
	}

	private void animate(float ms) {
		frameElapsedMs += ms;
		while (running) {
			long duration = Math.max(1, durations[frameIndex]);
			if (frameElapsedMs < duration) {
				return;
			}
			frameElapsedMs -= duration;
			if (frameIndex + 1 < frames.length) {
				frameIndex++;
				currentTile = frames[frameIndex];
				continue;
			}
			if (loopsLeft == 0) {
				// Finished: the listener may start a new animation
				running = false;
				b done = listener;
				listener = null;
				if (done != null) {
					done.a(this);
				}
				return;
			}
			if (loopsLeft > 0) {
				loopsLeft--;
			}
			loopCount++;
			frameIndex = 0;
			currentTile = frames[0];
			// Only the loop and finish callbacks are ever called here, while the engine's listener
			// is also told when the animation starts and when the frame changes.
			if (listener != null) {
				listener.a(this, loopCount);
			}
		}
	}
}
