// Stand-in for the 2D engine (GLES2 line): scene-created callback.
package org.andengine.e;

public interface c {
	void a(org.andengine.c.c.e scene);
}
