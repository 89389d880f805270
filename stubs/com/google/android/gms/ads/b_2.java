// Stand-in for the ads library: ad request. Carries nothing.
package com.google.android.gms.ads;

public final class b_2 {
	b_2() {
	}
}
