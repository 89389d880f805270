// Stand-in for the 2D engine (GLES2 line): resolution policy (nothing to do without a renderer).
package org.andengine.b.c.a;

public class b {
}
