// Stand-in for the 2D engine (GLES2 line): texture region factory; reads each asset's image size.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.c.c.d;

public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path == null ? "" : path;
	}

	public static d a(c atlas, Context context, String path) {
		// Ignores the atlas, which the engine's factory would add this image to.
		String full = basePath + path;
		int[] size = readSize(context, full);
		return new d(full, size[0], size[1]);
	}

	public static org.andengine.opengl.c.c.f a(c atlas, Context context, String path, int columns, int rows) {
		String full = basePath + path;
		int[] size = readSize(context, full);
		return new org.andengine.opengl.c.c.f(full, size[0], size[1], columns, rows);
	}

	public static d a(a atlas, Context context, String path, int x, int y) {
		String full = basePath + path;
		int[] size = readSize(context, full);
		if (atlas != null) {
			// x and y are ignored; the engine places the image there.
			atlas.addSource(full);
		}
		return new d(full, size[0], size[1]);
	}

	private static int[] readSize(Context context, String assetPath) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing image asset: " + assetPath, e);
		}
		return new int[] { Math.max(0, bounds.outWidth), Math.max(0, bounds.outHeight) };
	}
}
