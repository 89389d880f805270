/*
 * Robolectric tests of how levels end. A level is won by lowering every blocked cell to 1 and
 * leaving no run, and lost by letting timeLeft run out. Each test then checks the result counters,
 * stars, buttons, saved "data" preferences, interstitial shows, pausing or the menu grid.
 */
package com.ralvator.jewelquest;

import static com.ralvator.jewelquest.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.f;
import com.ralvator.jewelquest.sprite.BoardCell;

import org.andengine.c.c_2;
import org.andengine.c.e.e;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {
	ActivityController<MainActivity> menu;

	@Before
	public void setUp() {
		// Statics outlive each test in the same JVM, so cameraWidth and boardOffsetY are pinned
		// here before a fresh menu activity is set up.
		MainActivity.cameraWidth = 720;
		JewelBoard.boardOffsetY = 134;
		menu = Robolectric.buildActivity(MainActivity.class).setup();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", 0);
	}

	// Every blocked cell down to level 1 and a board with no run: the level is won once the start timer fires.
	static void clear(JewelBoard b, int score, float time) {
		// hit stops at level 1, so this loop ends whatever level a cell starts at.
		for (BoardCell[] row : TestSupport.<BoardCell[][]>get(b, "cells"))
			for (BoardCell c : row)
				while (c.getLevel() > 1) c.hit();
		fill(b, null);
		set(b, "score", score);
		set(b, "timeLeft", time);
	}

	static void over(JewelQuestActivity a, long after) {
		// Waits up to 900 idle(16) steps for a child scene, which must be overScene, then idles
		// for after more.
		for (int i = 0; i < 900 && !a.gameController.scene.b(); i++) idle(16);
		assertSame(a.overScene, a.gameController.scene.getChildScene());
		idle(after);
	}

	static JewelQuestActivity win(int level, int score, float time, long after) {
		JewelQuestActivity a = startGame(level, 1);
		clear(a.gameController, score, time);
		over(a, after);
		return a;
	}

	static void press(JewelQuestActivity a, c_2 button) {
		tap(a, R.id.andengine_surface, (e) button);
		idle(200);
	}

	static c_2 find(c_2 parent, Class<?> type) {
		for (int i = 0; i < parent.getChildCount(); i++)
			if (type.isInstance(parent.getChild(i))) return parent.getChild(i);
		throw new AssertionError(type);
	}

	static void back(JewelQuestActivity a) {
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static float time(JewelBoard b) {
		return get(b, "timeLeft");
	}

	/**
	 * Across idle(1000), a paused game must keep its state and its exact timeLeft, show
	 * pauseScene, and have shown the interstitial exactly shows times.
	 */
	static void paused(JewelQuestActivity a, int shows) {
		JewelBoard b = a.gameController;
		int s = b.state;
		float t = time(b);
		idle(1000);
		assertTrue(b.isPaused);
		assertSame(a.pauseScene, b.scene.getChildScene());
		assertFalse(MainActivity.musicTrack.i());
		assertEquals(shows, a.interstitialAd.getShowCount());
		assertEquals(s, b.state);
		assertEquals(t, time(b), 0);
	}

	// A fresh board of that level: result scene gone, cells as laid out, full clock, interstitial loaded.
	static void fresh(JewelQuestActivity a, int level, float max) {
		JewelBoard b = a.gameController;
		assertEquals(level, a.level);
		assertFalse(b.scene.b() || a.nextButton.d_() || a.starSprite1.d_());
		assertEquals(-1, b.state);
		assertEquals(max, time(b), 0);
		assertEquals(0, (int) get(b, "score"));
		assertTrue(a.interstitialAd.a());
		// Each cell that is not a hole must be back at the level loadLevelGrid gives.
		int[][] g = a.loadLevelGrid(level);
		BoardCell[][] c = get(b, "cells");
		for (int r = 0; r < 9; r++)
			for (int k = 0; k < 7; k++)
				if (g[r][k] != -1) assertEquals(g[r][k], c[r][k].getLevel());
	}

	static void plays(JewelBoard b, float max) {
		idle(2500);
		assertTrue(b.state != 9 && b.state != -1 && time(b) < max);
	}

	@Test
	public void win() {
		JewelQuestActivity a = win(1, 1234, 100, 0);
		assertEquals(1234, a.scoreText.getValue());
		// The bonus is 1000 per whole unit of time left, as 39.99 gives 39000 in rules. Here 100
		// yields 99000, so 1234 + 99000 = 100234 is both the total and the new best, and toplevel
		// becomes 2.
		assertEquals(99000, a.timeBonusText.getValue());
		assertEquals(100234, a.totalText.getValue());
		assertEquals(100234, a.bestScoreText.getValue());
		assertEquals(1, a.soundWin.getPlayCount());
		assertEquals(2, prefs().getInt("toplevel", 0));
		assertEquals(100234, prefs().getInt("topScore1", 0));
		// Stars arrive after idle 900, 600 and 600, each playing its own soundStarok entry; the
		// three buttons show only after the third.
		long[] at = {900, 600, 600};
		for (int i = 0; i < 3; i++) {
			assertFalse(a.nextButton.d_() || a.resetButton.d_() || a.menuButton.d_());
			idle(at[i]);
			for (int j = 0; j < 3; j++) assertEquals(j <= i ? 1 : 0, a.soundStarok[j].getPlayCount());
		}
		assertTrue(a.nextButton.d_() && a.resetButton.d_() && a.menuButton.d_());
	}

	@Test
	public void rules() {
		prefs().edit().putInt("toplevel", 5).putInt("topScore2", 50000).commit();
		// score, time left x 100, total, stars, best
		int[][] cases = {{0, 3999, 39000, 1, 50000}, {0, 4090, 40000, 2, 50000}, {1000, 5950, 60000, 3, 60000}};
		// For level 2, totals of 39000, 40000 and 60000 earn one, two and three stars. The stored
		// best of 50000 gives way only to a higher total, currScore2 always takes the total, and
		// toplevel stays 5.
		for (int[] c : cases) {
			JewelQuestActivity a = win(2, c[0], c[1] / 100f, 0);
			assertEquals(c[1] / 100 * 1000, a.timeBonusText.getValue());
			assertEquals(c[2], a.totalText.getValue());
			int stars = (a.starSprite1.d_() ? 1 : 0) + (a.starSprite2.d_() ? 1 : 0) + (a.starSprite3.d_() ? 1 : 0);
			assertEquals(c[3], stars);
			assertEquals(c[4], a.bestScoreText.getValue());
			assertEquals(c[4], prefs().getInt("topScore2", 0));
			assertEquals(c[2], prefs().getInt("currScore2", 0));
			assertEquals(5, prefs().getInt("toplevel", 0));
		}
	}

	@Test
	public void lose() {
		prefs().edit().putInt("topScore1", 777).commit();
		JewelQuestActivity a = startGame(1, 1);
		set(a.gameController, "timeLeft", 0.5f);
		over(a, 50);
		assertFalse(a.nextButton.d_());
		assertTrue(a.resetButton.d_() && a.menuButton.d_());
		assertEquals(1, a.soundLose.getPlayCount());
		assertEquals(0, a.soundWin.getPlayCount());
		assertEquals(777, a.bestScoreText.getValue());
		assertEquals(1, a.interstitialAd.getShowCount());
		assertFalse(prefs().contains("toplevel"));
	}

	@Test
	public void nextAndReset() {
		// Next from level 99 must open level 100 with 180 units. After a loss, reset replays 100,
		// and next after winning 100 wraps to level 1 with 100 units.
		JewelQuestActivity a = win(99, 0, 50, 2100);
		JewelBoard b = a.gameController;
		press(a, a.nextButton);
		fresh(a, 100, 180);
		plays(b, 180);
		set(b, "timeLeft", 0.1f);
		over(a, 50);
		press(a, a.resetButton);
		fresh(a, 100, 180);
		clear(b, 0, 50);
		over(a, 2100);
		press(a, a.nextButton);
		fresh(a, 1, 100);
		plays(b, 100);
	}

	@Test
	public void menuShowsNewScore() {
		MainActivity m = menu.get();
		tap(m, R.id.main_surface, (e) m.getEngine().getScene().c(1).getChild(0));
		idle(300);
		GridView grid = m.findViewById(R.id.gridview);
		grid.performItemClick(null, 0, 0);
		menu.pause();
		JewelQuestActivity a = Robolectric.buildActivity(JewelQuestActivity.class,
				shadowOf(m).getNextStartedActivity()).setup().get();
		idle(20);
		// A score of 0 with 100 units left totals 99000 and earns three stars. On resume the grid
		// must show level 1 with that best, level 2 unlocked with no stars and level 3 locked.
		clear(a.gameController, 0, 100);
		over(a, 2100);
		press(a, a.menuButton);
		assertTrue(a.isFinishing());
		menu.resume();
		String[] want = {"Level 1\nBest 99000\n\u2605\u2605\u2605", "Level 2\nBest 0\n-", "Level 3\nLocked"};
		for (int i = 0; i < 3; i++)
			assertEquals(want[i], ((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString());
	}

	@Test
	public void pauseAndResume() {
		JewelQuestActivity a = startGame(1, 1);
		JewelBoard b = a.gameController;
		int[][] ch = new int[9][7];
		ch[0][0] = 4; ch[0][1] = 4; ch[1][2] = 4;
		fill(b, ch);
		idle(2500);
		// Tapping (1,2) then (0,2) starts a swap that the back key must freeze in state 4.
		assertTrue(MainActivity.musicTrack.i() && a.interstitialAd.a());
		tap(a, R.id.andengine_surface, cellX(2), cellY(1));
		tap(a, R.id.andengine_surface, cellX(2), cellY(0));
		back(a);
		paused(a, 1);
		assertEquals(4, b.state);
		// Resuming must drop the pause scene, restart the clock and finish the swap's run for at
		// least 30 points. The HUD button must then pause like the back key, with a second
		// interstitial.
		press(a, find(a.pauseScene, OptionsButton.class));
		assertFalse(b.isPaused || b.scene.b());
		assertTrue(MainActivity.musicTrack.i() && a.interstitialAd.a());
		float t = time(b);
		idle(1000);
		assertTrue(time(b) < t && (int) get(b, "score") >= 30);
		press(a, find(b.scene.c(3).getChild(0), HudButton.class));
		paused(a, 2);
		press(a, find(a.pauseScene, ExitButton.class));
		assertTrue(a.isFinishing() && MainActivity.musicTrack.i());
	}

	@Test
	@Config(qualifiers = "w854dp-h480dp")
	public void banner() {
		ViewGroup c = startGame(1, 1).findViewById(android.R.id.content);
		assertTrue(c.getChildAt(c.getChildCount() - 1) instanceof f);
		MainActivity.cameraWidth = 720;
		c = startGame(1, 1).findViewById(android.R.id.content);
		assertFalse(c.getChildAt(c.getChildCount() - 1) instanceof f);
	}
}
