// Stand-in for the obfuscated 2D engine (GLES1 line): game activity with a layout. Draws nothing.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameActivity extends Activity {
	private org.anddev.andengine.c.a_2 engine;
	private RenderSurfaceView surfaceView;
	private boolean gameLoaded;

	/** Everything is loaded: called once, after the scene. */
	public abstract void a();

	/** Builds the engine. */
	public abstract org.anddev.andengine.c.a_2 b();

	/** Loads the resources. */
	public abstract void c();

	/** Builds the scene. */
	public abstract org.anddev.andengine.d.c.b_2 d();

	/** Layout id. */
	protected abstract int e();

	/** Render surface view id, in that layout. */
	protected abstract int f();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		engine = b();
		e_();
	}

	/** Sets the content view and finds the render surface view. */
	protected void e_() {
		setContentView(e());
		surfaceView = (RenderSurfaceView) findViewById(f());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume loads the game: resources, scene, then loaded.
		if (!gameLoaded) {
			gameLoaded = true;
			c();
			engine.setScene(d());
			a();
		}
		// Unlike AndEngine's game activity, no engine thread starts here, and no onPause stops
		// one. Only the hook runs.
		f_();
	}

	/** Game resumed: called on each resume, after the game is loaded. */
	public void f_() {
	}

	public org.anddev.andengine.c.a_2 getEngine() {
		return engine;
	}
}
