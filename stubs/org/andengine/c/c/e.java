// Stand-in for the 2D engine (GLES2 line): scene with touch areas, update handlers and a child scene. Draws nothing.
package org.andengine.c.c;

import java.util.ArrayList;

import org.andengine.c.c_2;

public class e extends org.andengine.c.a_2 {
	private final ArrayList<d> touchAreas = new ArrayList<>();
	private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<>();
	private c touchListener;
	private e childScene;
	private boolean background = true;
	private boolean touchBinding;

	public e() {
		super();
	}

	/** Child at index. */
	public c_2 c(int index) {
		return getChild(index);
	}

	/** Touch binding flag (stored). */
	public void c(boolean binding) {
		// Stored only: every event is hit-tested afresh here, while the engine with binding on
		// sends later moves and the up to the area that took the down.
		this.touchBinding = binding;
	}

	public void a(d area) {
		if (area != null && !touchAreas.contains(area)) {
			touchAreas.add(area);
		}
	}

	public void a(org.andengine.b.b.c handler) {
		if (handler != null) {
			updateHandlers.add(handler);
		}
	}

	public void a(c listener) {
		this.touchListener = listener;
	}

	public void a(e child) {
		this.childScene = child;
	}

	public boolean b() {
		return childScene != null;
	}

	public void d() {
		this.childScene = null;
	}

	/** Background on/off (a stored flag). */
	public void a(boolean background) {
		this.background = background;
	}

	public e getChildScene() {
		return childScene;
	}

	@Override
	public void onUpdate(float seconds) {
		if (!updateHandlers.isEmpty()) {
			for (org.andengine.b.b.c handler : new ArrayList<>(updateHandlers)) {
				handler.a(seconds);
			}
		}
		super.onUpdate(seconds);
		e child = childScene;
		if (child != null) {
			child.onUpdate(seconds);
		}
	}

	public boolean onSceneTouchEvent(org.andengine.d.b.a_2 event) {
		if (childScene != null) {
			// Here the child scene takes every event, even one it leaves unhandled; in the engine
			// an unhandled event falls through unless the child is touch-modal.
			return childScene.onSceneTouchEvent(event);
		}
		float x = event.b();
		float y = event.c();
		for (d area : new ArrayList<>(touchAreas)) {
			if (!area.a(x, y)) {
				continue;
			}
			float localX = x;
			float localY = y;
			if (area instanceof c_2) {
				localX -= ((c_2) area).getSceneX();
				localY -= ((c_2) area).getSceneY();
			}
			if (area.a(event, localX, localY)) {
				return true;
			}
		}
		return touchListener != null && touchListener.a(this, event);
	}
}
