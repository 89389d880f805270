// Stand-in for the 2D engine (GLES2 line): scene-populated callback.
package org.andengine.e;

public interface d {
	void a();
}
