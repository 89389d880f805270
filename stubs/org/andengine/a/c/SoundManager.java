// Stand-in for the 2D engine (GLES2 line): sound manager (no audio device).
package org.andengine.a.c;

public class SoundManager {
}
