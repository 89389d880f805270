// Stand-in for the 2D engine (GLES2 line): scene graph entity interface. Draws nothing.
package org.andengine.c;

public interface c_2 {
	void a_(float x, float y);

	float m();

	float n();

	void b(c_2 child);

	boolean p();

	void b(boolean visible);

	boolean d_();

	void d(float alpha);

	void a(float red, float green, float blue);

	void b(int blendSrc, int blendDst);

	void c(float rotation);

	void a(org.andengine.c.a.d modifier);

	void q();

	void b(int tag);

	int f();

	c_2 getParent();

	int getChildCount();

	c_2 getChild(int index);

	float getAlpha();

	float getScale();

	float getRotation();

	void setScale(float scale);

	float getSceneX();

	float getSceneY();

	void onUpdate(float seconds);
}
