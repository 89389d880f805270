// Stand-in for the ads library: banner view. Serves nothing, fetches nothing, takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class f extends View {
	private String unitId;
	private e size;
	private boolean loaded;
	private boolean paused;
	private boolean destroyed;

	public f(Context context) {
		super(context);
	}

	/** Ad unit id. */
	public void a(String unitId) {
		this.unitId = unitId;
	}

	/** Ad size. */
	public void a(e size) {
		this.size = size;
	}

	/** Load: the request is taken, nothing is fetched or shown. */
	public void a(b_2 request) {
		if (request == null) {
			throw new NullPointerException("request");
		}
		if (!destroyed) {
			loaded = true;
		}
	}

	/** Destroy. */
	public void a() {
		destroyed = true;
		loaded = false;
	}

	/** Pause. */
	public void c() {
		paused = true;
	}

	/** Resume. */
	public void d() {
		paused = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// No ad is ever served, so the banner takes no room over the game.
		setMeasuredDimension(0, 0);
	}
}
