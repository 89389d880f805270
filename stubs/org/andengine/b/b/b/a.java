// Stand-in for the 2D engine (GLES2 line): timer callback.
package org.andengine.b.b.b;

public interface a {
	void a(b timer);
}
