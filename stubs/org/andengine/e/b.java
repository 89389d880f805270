// Stand-in for the 2D engine (GLES2 line): resources-created callback.
package org.andengine.e;

public interface b {
	void a();
}
