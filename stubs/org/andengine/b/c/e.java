// Stand-in for the 2D engine (GLES2 line): screen orientation.
package org.andengine.b.c;

public enum e {
	LANDSCAPE_FIXED,
	PORTRAIT_FIXED
}
