// Stand-in for the 2D engine (GLES2 line): frame animation listener.
package org.andengine.c.e;

public interface b {
	void a(a_2 sprite);

	void a(a_2 sprite, int loop);

	void a(a_2 sprite, int i, int j);

	void b(a_2 sprite, int i, int j);
}
