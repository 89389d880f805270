/*
 * Helpers for the game tests. Engine time moves only through idle, so touches and game start-up
 * take effect after it runs. Touches are given in camera units and scaled to surface pixels before
 * dispatch. get and set reach private fields declared on the object's own class, and fill and the
 * cell helpers work on a board started by startGame.
 */
package com.ralvator.jewelquest;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import android.content.Intent;

import com.ralvator.jewelquest.sprite.Jewel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import org.robolectric.Robolectric;

/** Shared test helpers: engine time, touches on the render surface in camera units, private fields. */
final class TestSupport {
	private TestSupport() {}

	/** Lets the engine loop and posted work run for ms of main-looper time. */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** One touch (MotionEvent action) on the activity's render surface, at camera coordinates. */
	static void touch(org.andengine.e.a.g activity, int surfaceId, int action, float x, float y) {
		View view = activity.findViewById(surfaceId);
		org.andengine.b.a.a_2 camera = activity.getEngine().getCamera();
		// Camera units are scaled by surface size over camera size. With a 960-pixel-wide surface
		// and a 480-unit camera, x 100 becomes 200. An unmeasured surface has width 0 and sends
		// every touch to 0.
		float px = x * view.getWidth() / camera.getWidth();
		float py = y * view.getHeight() / camera.getHeight();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
		// The event goes through the view's normal touch dispatch, as a real touch would.
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap (down, then up) at camera coordinates. */
	static void tap(org.andengine.e.a.g activity, int surfaceId, float x, float y) {
		touch(activity, surfaceId, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, surfaceId, MotionEvent.ACTION_UP, x, y);
	}

	/** A tap on the middle of a sprite. */
	static void tap(org.andengine.e.a.g activity, int surfaceId, org.andengine.c.e.e sprite) {
		tap(activity, surfaceId, sprite.getSceneX() + sprite.c_() / 2, sprite.getSceneY() + sprite.A() / 2);
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object owner, String name, Object value) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Starts JewelQuestActivity on a level with the board's random seeded, and runs the engine's
	 * first update, which loads the level. The start timer (2 s) has not fired yet.
	 */
	static JewelQuestActivity startGame(int level, long seed) {
		JewelQuestActivity activity = Robolectric.buildActivity(JewelQuestActivity.class,
				new Intent().putExtra("level", level)).setup().get();
		set(activity.gameController, "random", new Random(seed));
		idle(20);
		return activity;
	}

	/**
	 * Puts plain values (1..6) on every cell that is not a hole, the jewels' types to match. With
	 * base (r + c) % 3 + 1 the board has no run and no move; values != 0 in changes replace it.
	 */
	static void fill(JewelBoard board, int[][] changes) {
		// The arrays are the board's own objects, so the writes below change the live board.
		int[][] values = get(board, "gridValues");
		Jewel[][] jewels = get(board, "jewels");
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 7; c++) {
				if (values[r][c] == -1) continue;
				// The base cycles 1, 2, 3 along every row and column: (0,0)=1, (0,1)=2, (1,0)=2,
				// (1,1)=3. So no two cells next to each other match. A 0 in changes keeps the
				// base.
				int v = changes != null && changes[r][c] != 0 ? changes[r][c] : (r + c) % 3 + 1;
				values[r][c] = v;
				// Type is value minus 1, so values 1..6 map to types 0..5.
				jewels[r][c].setType(v - 1);
			}
		}
	}

	/** Centre of a board cell, in camera units. */
	static float cellX(int column) {
		// Adding cellSize / 2f keeps a fractional half. With cellSize 45, column 2 is boardOffsetX
		// + 90 + 22.5.
		return JewelBoard.boardOffsetX + JewelBoard.cellSize * column + JewelBoard.cellSize / 2f;
	}

	static float cellY(int row) {
		return JewelBoard.boardOffsetY + JewelBoard.cellSize * row + JewelBoard.cellSize / 2f;
	}
}
