// Stand-in for the 2D engine (GLES2 line): random helpers.
package org.andengine.f.h;

import java.util.Random;

public class a {
	private static final Random RANDOM = new Random();

	/** Random int in [min, max], both ends included. */
	public static int a(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}
}
