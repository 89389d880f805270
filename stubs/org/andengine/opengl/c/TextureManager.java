// Stand-in for the 2D engine (GLES2 line): texture manager (nothing to upload without GL).
package org.andengine.opengl.c;

public class TextureManager {
}
