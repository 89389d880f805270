// Stand-in for the obfuscated 2D engine (GLES1 line): screen orientation. Draws nothing.
package org.anddev.andengine.c.c;

public enum b {
	LANDSCAPE
}
