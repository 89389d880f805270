// Stand-in for the ads library: ad size. Serves nothing.
package com.google.android.gms.ads;

public final class e {
	/** The standard banner size. */
	public static final e a = new e(320, 50);

	private final int width;
	private final int height;

	private e(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
