/*
 * Adds nothing to the engine atlas type: its one constructor passes the manager, size and options
 * straight to the parent.
 */
package com.ralvator.common;

/**
 * Bitmap atlas for the menu's on/off buttons, reloaded with the other image on each toggle.
 */
public class ButtonAtlas extends org.andengine.opengl.c.a.a.a {
	
	public ButtonAtlas(org.andengine.opengl.c.TextureManager textureManager, int width, int height,
			org.andengine.opengl.c.f options) {
		super(textureManager, width, height, options);
	}
}
