// Stand-in for the 2D engine (GLES2 line): music manager (no audio device).
package org.andengine.a.b;

public class MusicManager {
}
