// Stand-in for the 2D engine (GLES2 line): sound factory; checks the asset exists.
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;

public class b {
	private static String basePath = "";

	public static void a(String path) {
		basePath = path == null ? "" : path;
	}

	public static a_2 a(SoundManager manager, Context context, String path) throws IOException {
		String full = basePath + path;
		context.getAssets().open(full).close();
		return new a_2(full);
	}
}
