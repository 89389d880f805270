// Stand-in for the 2D engine (GLES2 line): texture options.
package org.andengine.opengl.c;

public class f {
	public static final f b = new f();
}
