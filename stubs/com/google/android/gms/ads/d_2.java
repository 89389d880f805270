// Stand-in for the ads library: ad request builder. Carries nothing.
package com.google.android.gms.ads;

public final class d_2 {
	/** Builds a request. */
	public b_2 a() {
		return new b_2();
	}
}
