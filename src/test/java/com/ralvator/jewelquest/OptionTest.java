/*
 * Tests OptionActivity, a level chooser drawn over an engine background, under Robolectric, with
 * scores seeded in the "data" preferences. Its cells differ from the menu grid: they read "Best:
 * ", always show three star slots, and add "Locked" below the score instead of replacing it.
 */
package com.ralvator.jewelquest;

import static com.ralvator.jewelquest.TestSupport.get;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.AdapterView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OptionTest {
	/**
	 * Each call opens a new editor, so the puts chained on one call need that call's commit.
	 */
	static SharedPreferences.Editor ed() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit();
	}

	static String item(OptionActivity a, int i) {
		AdapterView<?> g = a.findViewById(R.id.levelChoose);
		return ((TextView) g.getAdapter().getView(i, null, g)).getText().toString();
	}

	@Test
	public void startsWithGrid() {
		int[] s = {19999, 20000, 40000, 59999, 60000};
		// The star cutoffs are 20000, 40000 and 60000. So 19999 shows none, 20000 one, 40000 and
		// 59999 two, and 60000 three.
		String[] st = {"☆☆☆", "★☆☆", "★★☆", "★★☆", "★★★"};
		SharedPreferences.Editor e = ed();
		for (int i = 0; i < 5; i++) e.putInt("topScore" + (i + 1), s[i]);
		e.putInt("toplevel", 5).commit();
		ActivityController<OptionActivity> c = Robolectric.buildActivity(OptionActivity.class).setup();
		OptionActivity a = c.get();
		assertNotNull(a.getEngine().getScene().b(0));
		assertTrue(a.backgroundRegion.getPath().endsWith("optionbg.jpg"));
		assertEquals(100, ((AdapterView<?>) a.findViewById(R.id.levelChoose)).getAdapter().getCount());
		for (int i = 0; i < 5; i++) assertEquals("Level " + (i + 1) + "\nBest: " + s[i] + "\n" + st[i], item(a, i));
		// toplevel 5 locks level 6, which still shows its score of 0 and empty stars.
		assertEquals("Level 6\nBest: 0\n☆☆☆\nLocked", item(a, 5));
		// The writes made between pause and resume show up, so the cells are rebuilt from the
		// preferences on resume.
		c.pause();
		ed().putInt("topScore6", 20000).putInt("toplevel", 6).commit();
		c.resume();
		assertEquals("Level 6\nBest: 20000\n★☆☆", item(a, 5));
	}

	@Test
	public void scoresStayPrivate() {
		Robolectric.buildActivity(OptionActivity.class).setup();
		// the mode the platform writes the "data" file with: no access for other apps
		int mode = get(RuntimeEnvironment.getApplication().getSharedPreferences("data", 0), "mMode");
		assertEquals(Context.MODE_PRIVATE, mode);
	}

	@Test
	public void clickLevel() {
		ed().putInt("toplevel", 3).commit();
		OptionActivity a = Robolectric.buildActivity(OptionActivity.class).setup().get();
		AdapterView<?> g = a.findViewById(R.id.levelChoose);
		// Position 2 is level 3, which toplevel 3 still allows. Position 3 is locked and starts
		// nothing.
		g.performItemClick(null, 2, 2);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(JewelQuestActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(3, i.getIntExtra("level", 0));
		g.performItemClick(null, 3, 3);
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
