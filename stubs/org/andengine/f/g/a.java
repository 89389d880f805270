// Stand-in for the 2D engine (GLES2 line): level loader element callback.
package org.andengine.f.g;

import org.xml.sax.Attributes;

public interface a {
	org.andengine.c.c_2 a(String tag, Attributes attributes);
}
