// Stand-in for the 2D engine (GLES2 line): the engine, an update loop on the main looper. Draws nothing.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class Engine {
	private static final long STEP_MS = 16;

	private final org.andengine.b.c.b options;
	private final org.andengine.opengl.c.TextureManager textureManager = new org.andengine.opengl.c.TextureManager();
	private final org.andengine.a.b.MusicManager musicManager = new org.andengine.a.b.MusicManager();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> pending = new ArrayList<>();
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			onTick();
		}
	};
	private org.andengine.c.c.e scene;
	private boolean running;
	private long lastMs;

	public Engine(org.andengine.b.c.b options) {
		this.options = options;
	}

	public org.andengine.opengl.c.TextureManager h() {
		return textureManager;
	}

	public org.andengine.a.b.MusicManager j() {
		return musicManager;
	}

	public org.andengine.c.c.e getScene() {
		return scene;
	}

	public void setScene(org.andengine.c.c.e scene) {
		this.scene = scene;
	}

	public org.andengine.b.a.a_2 getCamera() {
		return options == null ? null : options.getCamera();
	}

	public void start() {
		if (running) {
			return;
		}
		running = true;
		lastMs = SystemClock.uptimeMillis();
		handler.postDelayed(tick, STEP_MS);
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	/**
	 * Queued runnables run on the main thread at the next step here, not on a separate update
	 * thread as in the engine.
	 */
	public void runOnUpdateThread(Runnable runnable) {
		if (runnable == null) {
			return;
		}
		synchronized (pending) {
			pending.add(runnable);
		}
	}

	/** Scales view pixels to camera units and hands the event to the scene. */
	public void onTouch(MotionEvent event, View view) {
		int action;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			action = 0;
			break;
		case MotionEvent.ACTION_UP:
			action = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			action = 2;
			break;
		// Cancel and other actions are dropped here, while the engine's touch events also pass on
		// a cancel.
		default:
			return;
		}
		float x = event.getX();
		float y = event.getY();
		org.andengine.b.a.a_2 camera = getCamera();
		if (camera != null && view != null && view.getWidth() > 0 && view.getHeight() > 0) {
			x = x * camera.getWidth() / view.getWidth();
			y = y * camera.getHeight() / view.getHeight();
		}
		if (scene != null) {
			scene.onSceneTouchEvent(new org.andengine.d.b.a_2(action, x, y));
		}
	}

	/** One engine step: the queued runnables, then the scene's update. */
	public void step(float seconds) {
		ArrayList<Runnable> batch;
		synchronized (pending) {
			batch = new ArrayList<>(pending);
			pending.clear();
		}
		for (Runnable runnable : batch) {
			runnable.run();
		}
		if (scene != null) {
			scene.onUpdate(seconds);
		}
	}

	private void onTick() {
		if (!running) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		float seconds = (now - lastMs) / 1000f;
		lastMs = now;
		step(seconds);
		if (running) {
			handler.postDelayed(tick, STEP_MS);
		}
	}
}
