/*
 * Shows a level-selection grid of 100 levels, each with its saved top score and a star count, laid
 * over a scene that draws one background image the size of the camera. loadTopScores fills the
 * shared levels list from the "data" preferences. e_() creates the list, the grid and its adapter
 * before the first load. f_() reloads the scores and notifies levelAdapter, which e_() must
 * already have set.
 */
package com.ralvator.jewelquest;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.GridView;

import java.util.ArrayList;

import org.anddev.andengine.d.c.b_2;
import org.anddev.andengine.opengl.c.TextureManager;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class OptionActivity extends LayoutGameActivity {
private org.anddev.andengine.c.a.a_2 camera;
private b_2 scene;
public org.anddev.andengine.opengl.c.a.a.a_2 texture;
public org.anddev.andengine.opengl.c.c.b backgroundRegion;

private GridView levelGrid;
private LevelAdapter levelAdapter;
int topLevel;
ArrayList levels;

/**
 * Builds the 100 records only while the list is empty, so later calls update the same objects the
 * adapter shows. Stars come from the score: 45000 is below 60000 but at least 40000, so 2 stars,
 * while an unplayed level's default of 0 gives none.
 */
private void loadTopScores() {
	if (levels.size() == 0) {
		for (int i = 0; i < 100; ++i) {
			levels.add(new LevelRecord(this));
		}
	}
	SharedPreferences pref = getSharedPreferences("data", Context.MODE_PRIVATE);
	for (int i = 0; i < 100; ++i) {
		LevelRecord record = (LevelRecord) levels.get(i);
		record.level = i + 1;
		record.topScore = pref.getInt("topScore" + record.level, 0);
		if (record.topScore >= 60000)
			record.stars = 3;
		else if (record.topScore >= 40000)
			record.stars = 2;
		else if (record.topScore >= 20000)
			record.stars = 1;
		else record.stars = 0;
	}
	// A stored value is used if present; otherwise the highest level defaults to 1.
	topLevel = pref.getInt("toplevel", 1);
}

@Override
public final void a() {

}

@Override
public final org.anddev.andengine.c.a_2 b() {
	this.camera = new org.anddev.andengine.c.a.a_2(MainActivity.cameraWidth, MainActivity.cameraHeight);
	return new org.anddev.andengine.c.a_2(new org.anddev.andengine.c.c.a_2(org.anddev.andengine.c.c.b.LANDSCAPE,
		new org.anddev.andengine.c.c.a.c(MainActivity.cameraWidth, MainActivity.cameraHeight), this.camera).i().k());
}

@Override
public final void c() {
	org.anddev.andengine.opengl.c.a.a.b.a("gfx/");
	this.texture = new org.anddev.andengine.opengl.c.a.a.a_2(1024, 512, org.anddev.andengine.opengl.c.f.i);
	backgroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.texture, this, "optionbg.jpg");
	TextureManager.getInstance().a(new org.anddev.andengine.opengl.c.a_2[]{this.texture});
}

@Override
public final b_2 d() {
	this.scene = new b_2();
	// The bound i <= 0 makes this loop run once, adding the single child that index 0 refers to
	// below.
	for (int i = 0; i <= 0; ++i) {
		scene.b(new org.anddev.andengine.d.a_2());
	}
	scene.b();
	this.scene.b(0).b(new org.anddev.andengine.d.e.d(MainActivity.cameraWidth, MainActivity.cameraHeight, backgroundRegion, (byte) 0));
	return this.scene;
}

@Override
protected final int e() {
	return R.layout.option;
}

@Override
protected final void e_() {
	super.e_();
	levels = new ArrayList();
	levelGrid = findViewById(R.id.levelChoose);
	loadTopScores();
    levelGrid.setAdapter(new LevelAdapter(this));
    levelAdapter = (LevelAdapter) levelGrid.getAdapter();

    levelGrid.setOnItemClickListener(new LevelClickListener(this));
}

@Override
protected final int f() {
	return R.id.option_surface;
}

@Override
public final void f_() {
	super.f_();
	// Rereads the scores into the same records, so the grid shows scores saved since it was built.
	loadTopScores();
	levelAdapter.notifyDataSetChanged();
}
}
