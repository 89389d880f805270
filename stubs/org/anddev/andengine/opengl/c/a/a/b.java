// Stand-in for the obfuscated 2D engine (GLES1 line): texture region factory. Draws nothing.
package org.anddev.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class b {
	private static String basePath = "";

	private b() {
	}

	/** Sets the asset base path that later paths are read under. */
	public static void a(String base) {
		basePath = base == null ? "" : base;
	}

	/** A region covering the asset's image; a missing asset throws IllegalArgumentException. */
	public static org.anddev.andengine.opengl.c.c.b a(a_2 atlas, Context context, String path) {
		String assetPath = basePath + path;
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(assetPath)) {
			// Only the bounds are decoded. AndEngine's region factory also places the image in the
			// atlas for upload.
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing asset: " + assetPath, e);
		}
		return new org.anddev.andengine.opengl.c.c.b(atlas, assetPath,
				Math.max(0, bounds.outWidth), Math.max(0, bounds.outHeight));
	}
}
