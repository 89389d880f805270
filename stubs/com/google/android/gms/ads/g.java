// Stand-in for the ads library: interstitial. Serves nothing, fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
	private final Context context;
	private String unitId;
	private boolean loaded;
	private int showCount;

	public g(Context context) {
		this.context = context;
	}

	/** Ad unit id. */
	public void a(String unitId) {
		this.unitId = unitId;
	}

	/** Load: the ad counts as loaded at once; nothing is fetched. */
	public void a(b_2 request) {
		if (request == null) {
			throw new NullPointerException("request");
		}
		loaded = true;
	}

	/** Loaded: true only after a load, until it is shown. */
	public boolean a() {
		return loaded;
	}

	/** Show: needs a load, which it uses up; nothing is displayed. Without a load it does nothing. */
	public void b() {
		if (!loaded) {
			return;
		}
		loaded = false;
		showCount++;
	}

	/** How many shows were done (each after a load). */
	public int getShowCount() {
		return showCount;
	}
}
