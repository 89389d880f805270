// Stand-in for the 2D engine (GLES2 line): base game activity; builds the engine and runs its loop while resumed.
package org.andengine.e.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.andengine.b.Engine;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class g extends Activity {
	protected Engine X;
	private final org.andengine.opengl.d.e vertexBufferManager = new org.andengine.opengl.d.e();
	private final org.andengine.a.c.SoundManager soundManager = new org.andengine.a.c.SoundManager();

	public abstract org.andengine.b.c.b a();

	public abstract void a(org.andengine.e.b callback);

	public abstract void a(org.andengine.e.c callback);

	public abstract void a(org.andengine.c.c.e scene, org.andengine.e.d callback);

	protected abstract int b();

	protected abstract int c();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		X = new Engine(a());
		e_();
		// The create callbacks run at once in onCreate here, on the main thread, while the engine
		// runs them on the GL thread once the render surface exists.
		a(new org.andengine.e.b() {
			@Override
			public void a() {
				g.this.a(new org.andengine.e.c() {
					@Override
					public void a(org.andengine.c.c.e scene) {
						X.setScene(scene);
						g.this.a(scene, new org.andengine.e.d() {
							@Override
							public void a() {
							}
						});
					}
				});
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		h();
	}

	@Override
	protected void onPause() {
		i();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (X != null) {
			X.stop();
		}
		super.onDestroy();
	}

	/** Content view set: the layout, and the render surface handed the engine. */
	protected void e_() {
		setContentView(b());
		View view = findViewById(c());
		if (view instanceof RenderSurfaceView) {
			((RenderSurfaceView) view).setEngine(X);
		}
	}

	/** Game resumed: starts the engine loop. */
	public void h() {
		if (X != null) {
			X.start();
		}
	}

	/** Game paused: stops the engine loop. */
	public void i() {
		if (X != null) {
			X.stop();
		}
	}

	public org.andengine.opengl.d.e q() {
		return vertexBufferManager;
	}

	public org.andengine.opengl.c.TextureManager r() {
		return X.h();
	}

	public org.andengine.a.c.SoundManager s() {
		return soundManager;
	}

	/** Runs at the next engine step. */
	public void a(Runnable runnable) {
		X.runOnUpdateThread(runnable);
	}

	public Engine getEngine() {
		return X;
	}
}
