// Stand-in for the 2D engine (GLES2 line): scene touch listener.
package org.andengine.c.c;

public interface c {
	boolean a(e scene, org.andengine.d.b.a_2 event);
}
