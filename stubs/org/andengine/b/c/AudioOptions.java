// Stand-in for the 2D engine (GLES2 line): audio options, two chainable flags.
package org.andengine.b.c;

public class AudioOptions {
	private boolean first;
	private boolean second;

	public AudioOptions a(boolean value) {
		this.first = value;
		return this;
	}

	public AudioOptions b(boolean value) {
		this.second = value;
		return this;
	}
}
