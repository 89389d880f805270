// Stand-in for the 2D engine (GLES2 line): camera, a plain size holder.
package org.andengine.b.a;

public class a_2 {
	private final float x;
	private final float y;
	private final float width;
	private final float height;
	private float settingA;
	private float settingB;

	public a_2(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** A setting, kept. */
	public void a(float first, float second) {
		this.settingA = first;
		this.settingB = second;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
