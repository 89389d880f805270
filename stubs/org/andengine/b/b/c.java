// Stand-in for the 2D engine (GLES2 line): update handler.
package org.andengine.b.b;

public interface c {
	void a(float seconds);

	void b_();
}
