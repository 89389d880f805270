// Stand-in for the obfuscated 2D engine (GLES1 line): scene. Draws nothing.
package org.anddev.andengine.d.c;

import org.anddev.andengine.d.a_2;

public class b_2 extends a_2 {
	private boolean flagged;

	/** A no-argument setting whose meaning is not known: it only raises a stored flag. */
	public void b() {
		flagged = true;
	}

	/** The child at that index. */
	public a_2 b(int index) {
		return children.get(index);
	}
}
