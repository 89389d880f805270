// Stand-in for the 2D engine (GLES2 line): entity modifier listener.
package org.andengine.c.a;

public interface e {
	void a(d modifier, org.andengine.c.c_2 item);
}
