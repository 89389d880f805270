// Stand-in for the 2D engine (GLES2 line): touch area interface.
package org.andengine.c.c;

public interface d {
	boolean a(float x, float y);

	boolean a(org.andengine.d.b.a_2 event, float localX, float localY);
}
