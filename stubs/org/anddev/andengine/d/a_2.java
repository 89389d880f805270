// Stand-in for the obfuscated 2D engine (GLES1 line): entity with children, used as a layer. Draws nothing.
package org.anddev.andengine.d;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	protected final List<a_2> children = new ArrayList<a_2>();

	/** Attaches a child. */
	public void b(a_2 child) {
		children.add(child);
	}
}
