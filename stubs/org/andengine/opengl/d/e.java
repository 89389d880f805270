// Stand-in for the 2D engine (GLES2 line): vertex buffer manager (nothing to manage without GL).
package org.andengine.opengl.d;

public class e {
}
