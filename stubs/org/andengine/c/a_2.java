// Stand-in for the 2D engine (GLES2 line): scene graph entity, also used as a plain layer. Draws nothing.
package org.andengine.c;

import java.util.ArrayList;

public class a_2 implements c_2 {
	private float x;
	private float y;
	private c_2 parent;
	private final ArrayList<c_2> children = new ArrayList<>();
	private final ArrayList<org.andengine.c.a.d> modifiers = new ArrayList<>();
	private boolean visible = true;
	private float alpha = 1;
	private float red = 1;
	private float green = 1;
	private float blue = 1;
	private int blendSrc;
	private int blendDst;
	private float rotation;
	private float scale = 1;
	private int tag;

	public a_2() {
		this(0, 0);
	}

	public a_2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public float m() {
		return x;
	}

	@Override
	public float n() {
		return y;
	}

	@Override
	public void b(c_2 child) {
		if (child == null || child == this) {
			return;
		}
		// A child that already has a parent is quietly moved here, while the engine's entity
		// throws IllegalStateException when attaching one that has a parent.
		child.p();
		children.add(child);
		if (child instanceof a_2) {
			((a_2) child).parent = this;
		}
	}

	@Override
	public boolean p() {
		c_2 old = parent;
		if (old == null) {
			return false;
		}
		parent = null;
		if (old instanceof a_2) {
			((a_2) old).children.remove(this);
		}
		return true;
	}

	@Override
	public void b(boolean visible) {
		this.visible = visible;
	}

	@Override
	public boolean d_() {
		return visible;
	}

	@Override
	public void d(float alpha) {
		this.alpha = alpha;
	}

	@Override
	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	@Override
	public void b(int blendSrc, int blendDst) {
		this.blendSrc = blendSrc;
		this.blendDst = blendDst;
	}

	@Override
	public void c(float rotation) {
		this.rotation = rotation;
	}

	@Override
	public void a(org.andengine.c.a.d modifier) {
		if (modifier != null) {
			modifiers.add(modifier);
		}
	}

	@Override
	public void q() {
		modifiers.clear();
		alpha = 1;
		scale = 1;
	}

	@Override
	public void b(int tag) {
		this.tag = tag;
	}

	@Override
	public int f() {
		return tag;
	}

	@Override
	public c_2 getParent() {
		return parent;
	}

	@Override
	public int getChildCount() {
		return children.size();
	}

	@Override
	public c_2 getChild(int index) {
		return children.get(index);
	}

	@Override
	public float getAlpha() {
		return alpha;
	}

	@Override
	public float getScale() {
		return scale;
	}

	@Override
	public float getRotation() {
		return rotation;
	}

	@Override
	public void setScale(float scale) {
		this.scale = scale;
	}

	@Override
	public float getSceneX() {
		return parent == null ? x : x + parent.getSceneX();
	}

	@Override
	public float getSceneY() {
		return parent == null ? y : y + parent.getSceneY();
	}

	@Override
	public void onUpdate(float seconds) {
		if (!modifiers.isEmpty()) {
			for (org.andengine.c.a.d modifier : new ArrayList<>(modifiers)) {
				// A listener may have reset this entity during this update
				if (modifiers.contains(modifier) && modifier.onUpdate(seconds, this)) {
					modifiers.remove(modifier);
				}
			}
		}
		if (!children.isEmpty()) {
			for (c_2 child : new ArrayList<>(children)) {
				// Skip children detached by an earlier sibling's callback
				if (child.getParent() == this) {
					child.onUpdate(seconds);
				}
			}
		}
	}
}
