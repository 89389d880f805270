// Stand-in for the 2D engine (GLES2 line): atlas builder settings (spacing and padding, stored).
package org.andengine.opengl.c.a.b.a;

public class a {
	private final int first;
	private final int second;
	private final int third;

	public a(int first, int second, int third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
