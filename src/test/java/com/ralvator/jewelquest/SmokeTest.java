package com.ralvator.jewelquest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void all() {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(MainActivity.musicTrack.i());
		Intent i = new Intent().putExtra("level", 1);
		JewelQuestActivity g = Robolectric.buildActivity(JewelQuestActivity.class, i).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(View.GONE, g.findViewById(R.id.loadingImage).getVisibility());
		System.out.println("state " + g.gameController.state);
		OptionActivity o = Robolectric.buildActivity(OptionActivity.class).setup().get();
		assertEquals(100, ((android.widget.GridView) o.findViewById(R.id.levelChoose)).getAdapter().getCount());
	}
}
