// Stand-in for the obfuscated 2D engine (GLES1 line): sprite at (0, 0). Draws nothing.
package org.anddev.andengine.d.e;

import org.anddev.andengine.d.a_2;
import org.anddev.andengine.opengl.c.c.b;

public class d extends a_2 {
	private final float width;
	private final float height;
	private final b region;

	public d(float width, float height, b region, byte flag) {
		this.width = width;
		this.height = height;
		this.region = region;
	}
}
