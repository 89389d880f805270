/*
 * Robolectric tests that play JewelQuestActivity through its surface view. Each test seeds the
 * board with fill and a ch grid, waits on JewelBoard.state with until, then taps or drags cells
 * and checks gridValues, jewels, cells, score and counters read with get. The state numbers
 * asserted here are the board's own int codes, so the tests must change with them.
 */
package com.ralvator.jewelquest;

import static com.ralvator.jewelquest.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.ralvator.jewelquest.sprite.BoardCell;
import com.ralvator.jewelquest.sprite.HintArrow;
import com.ralvator.jewelquest.sprite.Jewel;
import com.ralvator.jewelquest.sprite.ProgressBar;
import com.ralvator.widget.CounterText;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	static final int S = R.id.andengine_surface;

	/**
	 * Polls up to 600 times with idle(16) between checks and stops as soon as the state matches;
	 * the assert then fails with the last state seen.
	 */
	static void until(JewelBoard b, int s) {
		for (int i = 0; b.state != s && i < 600; i++) idle(16);
		assertEquals(s, b.state);
	}

	/**
	 * Reads row, column and value triples into a 9 by 7 grid of zeros, so ch(0, 0, 4, 1, 2, 4)
	 * sets [0][0] and [1][2] to 4. An incomplete last triple throws.
	 */
	static int[][] ch(int... m) {
		int[][] c = new int[9][7];
		for (int i = 0; i < m.length; i += 3) c[m[i]][m[i + 1]] = m[i + 2];
		return c;
	}

	static void tapCell(JewelQuestActivity a, int r, int c) {
		tap(a, S, cellX(c), cellY(r));
	}

	static int score(JewelBoard b) {
		return get(b, "score");
	}

	static int[][] v(JewelBoard b) {
		return get(b, "gridValues");
	}

	static Jewel[][] j(JewelBoard b) {
		return get(b, "jewels");
	}

	@Test
	public void loadingHides() {
		JewelQuestActivity a = Robolectric.buildActivity(JewelQuestActivity.class,
				new Intent().putExtra("level", 1)).setup().get();
		View img = a.findViewById(R.id.loadingImage);
		assertEquals(View.VISIBLE, img.getVisibility());
		idle(20);
		BoardCell[][] c = get(a.gameController, "cells");
		assertEquals(2, c[7][1].getLevel());
		assertEquals(1, c[7][2].getLevel());
		idle(3000);
		assertEquals(View.GONE, img.getVisibility());
	}

	@Test
	public void load() {
		RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().putInt("topScore11", 4321).commit();
		JewelQuestActivity a = startGame(11, 3);
		JewelBoard b = a.gameController;
		int[][] v = v(b);
		BoardCell[][] c = get(b, "cells");
		for (int r = 0; r < 9; r++) {
			for (int k = 0; k < 7; k++) {
				boolean hole = r == 2 && k == 3;
				assertEquals(!hole, c[r][k].d_());
				if (hole) {
					assertEquals(-1, v[r][k]);
					assertNull(j(b)[r][k]);
				} else {
					assertTrue(v[r][k] >= 1 && v[r][k] <= 6);
					assertEquals(v[r][k] - 1, j(b)[r][k].getType());
					// Blocked cells are written as row-column digit pairs, so (1,1), (1,5), (5,0),
					// (6,2) and (6,4) start at level 2. The spaces keep a pair from matching
					// across two entries, as "06" would in "5062".
					assertEquals(" 11 15 50 62 64".contains(" " + r + k) ? 2 : 1, c[r][k].getLevel());
				}
			}
		}
		assertEquals(11, ((CounterText) get(b, "levelCounter")).getValue());
		assertEquals(0, ((CounterText) get(b, "scoreCounter")).getValue());
		assertEquals(4321, ((CounterText) get(b, "topScoreCounter")).getValue());
		assertTrue(b.scene.c(2).m() > 480 && b.scene.c(1).n() > 0);
		idle(1900);
		assertEquals(-1, b.state);
		assertEquals(0, b.scene.c(2).m() + b.scene.c(1).n(), 0);
		// After the intro the board must pass through states 1, 8 and 2 before the clock is
		// measured.
		until(b, 1);
		until(b, 8);
		until(b, 2);
		float t = get(b, "timeLeft");
		idle(1000);
		float t2 = get(b, "timeLeft");
		// One idle(1000) must take 1 off timeLeft, within 0.05. Since level 11's maxTime is 100,
		// the bar must equal the region width times timeLeft / 100.
		assertEquals(1, t - t2, .05);
		ProgressBar bar = get(b, "timeBar");
		assertEquals(a.timeBarRegion.getWidth() * t2 / 100, bar.z(), .5);
		// maxTime by level band: 100 up to level 50, 136 from 51 to 80 and 180 from 81; each pair
		// sits at a band edge.
		for (int[] p : new int[][] {{11, 100}, {50, 100}, {51, 136}, {80, 136}, {81, 180}}) {
			float m = get(p[0] == 11 ? b : startGame(p[0], 1).gameController, "maxTime");
			assertEquals(p[1], m, 0);
		}
	}

	@Test
	public void swap() {
		JewelQuestActivity a = startGame(11, 1);
		JewelBoard b = a.gameController;
		fill(b, ch(0, 0, 4, 0, 1, 4, 1, 2, 4));
		until(b, 2);
		int[][] v = v(b);
		// With (4,4) emptied, taps on two cells that are not neighbours, one left of the board and
		// one below it must leave no selection and keep state 2.
		v[4][4] = 0;
		tapCell(a, 2, 3);
		tapCell(a, 4, 4);
		tap(a, S, JewelBoard.boardOffsetX - 5, cellY(5));
		tap(a, S, cellX(5), cellY(8) + 40);
		assertNull(get(b, "selectedJewel"));
		assertEquals(2, b.state);
		v[4][4] = 3;
		int[][] old = new int[9][];
		for (int r = 0; r < 9; r++) old[r] = v[r].clone();
		Jewel jw = j(b)[5][3];
		// d is 12, then -12. A diagonal drag of 10 must not swap, while 12 to the right or upward
		// must start one (state 4). The seed gives that swap no run, so it must show the swapped
		// values in state 6, then undo to the old grid with the same jewel object in place.
		for (int d = 12; d > -13; d -= 24) {
			touch(a, S, MotionEvent.ACTION_DOWN, cellX(3), cellY(5));
			touch(a, S, MotionEvent.ACTION_MOVE, cellX(3) + d * 5 / 6, cellY(5) + d * 5 / 6);
			assertEquals(2, b.state);
			touch(a, S, MotionEvent.ACTION_MOVE, cellX(3) + Math.max(d, 0), cellY(5) + Math.min(d, 0));
			assertEquals(4, b.state);
			until(b, 6);
			assertEquals(old[5][3], d > 0 ? v[5][4] : v[4][3]);
			until(b, 2);
			assertTrue(Arrays.deepEquals(old, v));
			assertSame(jw, j(b)[5][3]);
			assertEquals(cellX(3) - 28, jw.m(), 0);
			assertEquals(cellY(5) - 28, jw.n(), 0);
		}
	}

	@Test
	public void match() {
		JewelQuestActivity a = startGame(19, 1);
		JewelBoard b = a.gameController;
		// Swapping (8,2) up into (7,2) completes a run of three 4s at (7,0) to (7,2), worth 30.
		fill(b, ch(7, 0, 4, 7, 1, 4, 8, 2, 4));
		until(b, 2);
		Jewel[][] j = j(b);
		Jewel s4 = j[7][4], s6 = j[7][6];
		BoardCell[][] c = get(b, "cells");
		CounterText sc = get(b, "scoreCounter");
		tapCell(a, 8, 2);
		tapCell(a, 7, 2);
		until(b, 3);
		until(b, 1);
		assertEquals(30, score(b));
		int c0 = sc.getValue();
		idle(16);
		assertTrue(c0 < 30);
		// The score counter must climb by one per idle(16) rather than jump to 30.
		assertEquals(c0 + 1, sc.getValue());
		// The jewels from (7,4) and (7,6) must have moved to (7,0) and (7,2), skipping the hole at
		// (7,3), while the new jewels at (7,4) and (7,5) start beyond column 6, 60 apart.
		assertSame(s4, j[7][0]);
		assertSame(s6, j[7][2]);
		assertNull(j[7][3]);
		assertEquals(-1, v(b)[7][3]);
		assertTrue(j[7][4].m() > cellX(6));
		assertEquals(60, j[7][5].m() - j[7][4].m(), 2);
		for (int k = 0; k < 3; k++) assertEquals(1, c[7][k].getLevel());
		assertEquals(2, c[7][6].getLevel());
		until(b, 2);
		idle(2000);
		assertEquals(score(b), sc.getValue());
		for (int k = 0; k < 7; k++) {
			if (k != 3) assertEquals(cellX(k) - 28, j[7][k].m(), 0);
		}
	}

	@Test
	public void rowSpecial() {
		JewelQuestActivity a = startGame(1, 1);
		JewelBoard b = a.gameController;
		// Swapping (4,2) into (3,2) lines up four 5s on row 3, which must leave a type 6 jewel
		// with grid value 7. Tapping it stops the board (-1) and replaces all seven jewels of its
		// row at 15 points each.
		fill(b, ch(3, 0, 5, 3, 1, 5, 3, 3, 5, 4, 2, 5));
		until(b, 2);
		tapCell(a, 4, 2);
		tapCell(a, 3, 2);
		until(b, 3);
		Jewel sp = j(b)[3][2];
		assertEquals(6, sp.getType());
		assertEquals(7, v(b)[3][2]);
		until(b, 2);
		int r = sp.getRow(), s0 = score(b);
		List<Jewel> old = Arrays.asList(j(b)[r].clone());
		tap(a, S, sp);
		assertEquals(-1, b.state);
		until(b, 1);
		assertEquals(s0 + 7 * 15, score(b));
		for (Jewel x : j(b)[r]) assertFalse(old.contains(x));
	}

	@Test
	public void superStar() {
		JewelQuestActivity a = startGame(1, 1);
		JewelBoard b = a.gameController;
		// Swapping (1,3) down makes 6s run both across and down from (2,3), five jewels in all.
		// That scores 40 and leaves a type 8 jewel; tapping it and then a neighbour clears every
		// cell holding the neighbour's value.
		fill(b, ch(1, 3, 6, 2, 4, 6, 2, 5, 6, 3, 3, 6, 4, 3, 6));
		until(b, 2);
		tapCell(a, 1, 3);
		tapCell(a, 2, 3);
		until(b, 3);
		Jewel st = j(b)[2][3];
		assertEquals(8, st.getType());
		assertEquals(40, score(b));
		until(b, 2);
		int r = st.getRow(), c = st.getColumn(), val = v(b)[r][c - 1], n = 0, s0 = score(b);
		for (int[] row : v(b)) for (int x : row) if (x == val) n++;
		tap(a, S, st);
		tapCell(a, r, c - 1);
		until(b, 7);
		assertEquals(s0 + 1000, score(b));
		List<?> q = get(b, "removalQueue");
		// The queue holds those n cells plus the star and must drop by two within idle(450). By
		// state 3 exactly n + 1 cells are 0, scoring 1000 plus 35 each.
		assertEquals(n + 1, q.size());
		idle(450);
		assertEquals(n - 1, q.size());
		until(b, 3);
		int z = 0;
		for (int[] row : v(b)) {
			for (int x : row) {
				assertNotEquals(val, x);
				if (x == 0) z++;
			}
		}
		assertEquals(n + 1, z);
		assertEquals(s0 + 1000 + 35 * (n + 1), score(b));
	}

	@Test
	public void hintAndNoMove() {
		JewelQuestActivity a = startGame(1, 1);
		JewelBoard b = a.gameController;
		fill(b, ch(0, 0, 4, 0, 1, 4, 1, 2, 4));
		until(b, 2);
		HintArrow h = get(b, "hintVertical");
		// With one move on the board, the vertical hint must stay hidden through idle(3600), then
		// appear within 400 more, centred on that move.
		idle(3600);
		assertFalse(h.d_());
		idle(400);
		assertTrue(h.d_());
		assertEquals(cellX(2), h.m() + h.c_() / 2, 1);
		assertEquals(cellY(0) + 28, h.n() + h.A() / 2, 1);
		a = startGame(26, 2);
		b = a.gameController;
		// fill(b, null) on level 26 must leave no move. The board must reach state 10, play the
		// no-move sound once and stop at -1, then reshuffle so that more than 20 cells no longer
		// follow (r + k) % 3 + 1 before play resumes.
		fill(b, null);
		int n = a.soundNoMove.getPlayCount();
		until(b, 10);
		idle(400);
		assertEquals(-1, b.state);
		assertEquals(n + 1, a.soundNoMove.getPlayCount());
		assertTrue(b.scene.c(2).n() > 0);
		idle(600);
		int d = 0;
		for (int r = 0; r < 9; r++) for (int k = 0; k < 7; k++) if (v(b)[r][k] != (r + k) % 3 + 1) d++;
		assertTrue(d > 20);
		assertTrue(b.scene.c(2).m() > 0);
		until(b, 2);
	}

	@Test
	public void rules() {
		JewelQuestActivity a = startGame(1, 1);
		JewelBoard b = a.gameController;
		until(b, 2);
		// the only move is (0,3) left, then (3,0) up
		fill(b, ch(0, 0, 4, 0, 1, 4, 0, 3, 4));
		// Setting state 8 by hand must settle on state 2 within one idle(16) whenever a single
		// move exists.
		b.state = 8;
		idle(16);
		assertEquals(2, b.state);
		fill(b, ch(0, 0, 4, 1, 0, 4, 3, 0, 4));
		b.state = 8;
		idle(16);
		assertEquals(2, b.state);
		// row of 4, column of 4, a cross, a gap, three specials and three empty cells
		fill(b, ch(6, 0, 5, 6, 1, 5, 6, 2, 5, 6, 3, 5, 0, 6, 6, 1, 6, 6, 2, 6, 6, 3, 6, 6, 4, 3, 4, 4, 4, 4,
				4, 5, 4, 3, 4, 4, 5, 4, 4, 2, 0, 6, 2, 1, 6, 2, 3, 6, 8, 0, 7, 8, 1, 7, 8, 2, 7));
		int[][] v = v(b);
		v[8][4] = v[8][5] = v[8][6] = 0;
		int s0 = score(b);
		b.state = 1;
		idle(16);
		// One pass must score 100 for all three shapes together, turning (6,0) into type 6, (0,6)
		// into type 7 and the cross centre (4,4) into type 8, while the seeded 7s on row 8 stay.
		assertEquals(3, b.state);
		assertEquals(s0 + 100, score(b));
		Jewel[][] j = j(b);
		assertEquals(6, j[6][0].getType());
		assertEquals(7, j[0][6].getType());
		assertEquals(8, j[4][4].getType());
		assertArrayEquals(new int[] {7, 7, 7, 3, 0, 0, 0}, v[8]);
		v[8][4] = 1;
		v[8][5] = 2;
		v[8][6] = 3;
		Jewel sp = j[0][6];
		until(b, 2);
		int c = sp.getColumn();
		s0 = score(b);
		List<Jewel> old = Arrays.asList(j[0][c], j[8][c]);
		// Selecting a cell in the special's column and then tapping the special must replace both
		// end jewels of that column and add 9 × 15.
		tapCell(a, 1, c);
		tap(a, S, sp);
		until(b, 1);
		assertEquals(s0 + 9 * 15, score(b));
		assertFalse(old.contains(j[0][c]) || old.contains(j[8][c]));
	}
}
