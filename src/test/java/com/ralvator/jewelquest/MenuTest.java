/*
 * Tests MainActivity's menu under Robolectric. Each test builds the activity through its whole
 * start-up, taps the four menu sprites at their centres, and checks views, started intents,
 * dialogs and the "data" preferences. The activity reads the same file: topScore<n>, toplevel,
 * music and effect. Menu and level grid exclude each other: the option view and the render surface
 * swap visibility, and viewState moves between 1 and 2.
 */
package com.ralvator.jewelquest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.ralvator.common.Offers;
import java.util.Arrays;
import org.andengine.c.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	static SharedPreferences p() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", 0);
	}

	/**
	 * setup() runs create, start and resume and makes the window visible, so the engine scene
	 * already exists when this returns.
	 */
	static ActivityController<MainActivity> ctl() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/**
	 * The buttons sit in the scene's child 1, at indexes 0 to 3 in the order startsOnMenu checks.
	 */
	static c_2 btn(MainActivity a, int i) {
		return a.getEngine().getScene().c(1).getChild(i);
	}

	/**
	 * The 300 ms of looper time lets the engine handle the touch and run posted UI work before the
	 * caller asserts. The cast throws if the child is not that sprite type.
	 */
	static void tap(MainActivity a, int i) {
		TestSupport.tap(a, R.id.main_surface, (org.andengine.c.e.e) btn(a, i));
		TestSupport.idle(300);
	}

	static AdapterView<?> grid(MainActivity a) {
		return a.findViewById(R.id.gridview);
	}

	static String item(MainActivity a, int i) {
		return ((TextView) grid(a).getAdapter().getView(i, null, grid(a))).getText().toString();
	}

	static String view(MainActivity a) {
		// This takes the intent off the started-activity queue, so a second call sees the next
		// one. If nothing was started, i is null and the next line throws.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		return i.getDataString();
	}

	static void back(MainActivity a) {
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	static void onGrid(MainActivity a, boolean g) {
		// Views and viewState are checked together, so a half-done switch fails, such as a shown
		// grid with the surface still visible.
		assertEquals(g ? View.VISIBLE : View.GONE, a.findViewById(R.id.optionview).getVisibility());
		assertEquals(g ? View.GONE : View.VISIBLE, a.findViewById(R.id.main_surface).getVisibility());
		assertEquals(g ? 2 : 1, a.viewState);
	}

	static boolean img(com.ralvator.common.ButtonAtlas b, String s) {
		return b.getSourcePath().endsWith(s + ".tex");
	}

	@Test
	public void startsOnMenu() {
		MainActivity a = ctl().get();
		org.andengine.c.c.e s = a.getEngine().getScene();
		assertEquals(2, s.getChildCount());
		assertSame(a.titleTexture, ((org.andengine.c.e.e) s.c(0).getChild(1)).getRegion());
		Class<?>[] k = {StartButton.class, MoreButton.class, MusicButton.class, EffectButton.class};
		for (int i = 0; i < 4; i++) assertSame(k[i], btn(a, i).getClass());
		// With no saved setting, music is on, and the shared static track already plays after
		// setup.
		assertTrue(MainActivity.musicTrack.i());
		onGrid(a, false);
	}

	@Test
	public void startOpensGrid() {
		MainActivity a = ctl().get();
		// The scores are written after the build, yet the grid shows them, so opening the grid
		// reads the preferences again.
		p().edit().putInt("topScore1", 45000).putInt("topScore2", 100).putInt("toplevel", 2).commit();
		tap(a, 0);
		onGrid(a, true);
		assertEquals(100, grid(a).getAdapter().getCount());
		// 45000 gives two stars and 100 gives one. Level 3 is past toplevel 2, so it shows Locked
		// in place of a score.
		assertEquals("Level 1\nBest 45000\n★★", item(a, 0));
		assertEquals("Level 2\nBest 100\n★", item(a, 1));
		assertEquals("Level 3\nLocked", item(a, 2));
	}

	@Test
	public void pickLevel() {
		p().edit().putInt("toplevel", 2).commit();
		MainActivity a = ctl().get();
		tap(a, 0);
		// Position 1 sends level 2, which is the position plus one.
		grid(a).performItemClick(null, 1, 1);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(JewelQuestActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(2, i.getIntExtra("level", 0));
		// Level 3 is past toplevel 2, so this click starts nothing.
		grid(a).performItemClick(null, 2, 2);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void backToMenu() {
		ActivityController<MainActivity> c = ctl();
		MainActivity a = c.get();
		tap(a, 0);
		a.findViewById(R.id.backbutton).performClick();
		onGrid(a, false);
		tap(a, 0);
		back(a);
		onGrid(a, false);
		tap(a, 0);
		// Pausing and resuming with the grid open re-reads the scores, so 70000 now shows three
		// stars.
		c.pause();
		p().edit().putInt("topScore1", 70000).commit();
		c.resume();
		assertEquals("Level 1\nBest 70000\n★★★", item(a, 0));
	}

	@Test
	public void moreOpensMarket() {
		MainActivity a = ctl().get();
		tap(a, 1);
		assertTrue(view(a).startsWith("market://search?q=pub:"));
	}

	@Test
	public void musicAndEffect() {
		MainActivity a = ctl().get();
		// Each tap flips one setting, saves it and swaps the button image. Turning music off also
		// pauses the shared track.
		tap(a, 2);
		tap(a, 3);
		assertFalse(p().getBoolean("music", true) || p().getBoolean("effect", true) || MainActivity.musicTrack.i());
		assertTrue(img(a.musicButtonAtlas, "musicoff") && img(a.effectButtonAtlas, "effectoff"));
		// A new activity loads the saved false values into the static flags, so music stays off
		// and both buttons start with their off images.
		a = ctl().get();
		assertFalse(MainActivity.musicEnabled || MainActivity.effectEnabled || MainActivity.musicTrack.i());
		assertTrue(img(a.musicButtonAtlas, "musicoff") && img(a.effectButtonAtlas, "effectoff"));
		tap(a, 2);
		tap(a, 3);
		assertTrue(p().getBoolean("music", false) && p().getBoolean("effect", false) && MainActivity.musicTrack.i());
		assertTrue(img(a.musicButtonAtlas, "musicon") && img(a.effectButtonAtlas, "effecton"));
	}

	@Test
	public void exitDialog() {
		MainActivity a = ctl().get();
		back(a);
		ExitDialog d = (ExitDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		ListView l = d.findViewById(R.id.id_lv_offer);
		assertEquals(2, l.getAdapter().getCount());
		// getItem gives an offer name. Its index in Offers.names picks the package at the same
		// index in Offers.packages.
		Object o = l.getAdapter().getItem(1);
		assertNotEquals(l.getAdapter().getItem(0), o);
		l.performItemClick(null, 1, 1);
		assertEquals("market://details?id=" + Offers.packages[Arrays.asList(Offers.names).indexOf(o)], view(a));
		d.findViewById(R.id.id_btn_more).performClick();
		assertTrue(view(a).startsWith("market://search?q=pub:"));
		// No only closes the dialog. The next back opens a new dialog, whose Yes finishes the
		// activity.
		d.findViewById(R.id.id_btn_no).performClick();
		assertFalse(d.isShowing() || a.isFinishing());
		back(a);
		ShadowDialog.getLatestDialog().findViewById(R.id.id_btn_yes).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void ranksAndLocks() {
		// Traced pairwise, the ranks are 0→0, 1 and 39999→1, 40000 and 59999→2, and 60000→3.
		int[] s = {0, 1, 39999, 40000, 59999, 60000}, r = {0, 1, 1, 2, 2, 3};
		SharedPreferences.Editor e = p().edit();
		for (int i = 0; i < 6; i++) e.putInt("topScore" + (i + 1), s[i]);
		e.commit();
		MainActivity a = ctl().get();
		for (int i = 0; i < 6; i++) assertEquals(r[i], ((ScoreEntry) a.scoreEntries.get(i)).rank);
		// Rank 0 shows a dash. With no toplevel saved only level 1 is open, so level 2 stays
		// locked despite its score.
		assertEquals("Level 1\nBest 0\n-", item(a, 0));
		assertEquals("Level 2\nLocked", item(a, 1));
		p().edit().putInt("toplevel", 3).commit();
		// Reopening the grid picks up the toplevel written after the build, which unlocks level 3
		// with one star.
		tap(a, 0);
		assertEquals("Level 3\nBest 39999\n★", item(a, 2));
		assertEquals("Level 4\nLocked", item(a, 3));
	}
}
