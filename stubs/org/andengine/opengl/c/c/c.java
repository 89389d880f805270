// Stand-in for the 2D engine (GLES2 line): tiled texture region interface.
package org.andengine.opengl.c.c;

public interface c {
	int getTileCount();

	float getTileWidth();

	float getTileHeight();
}
