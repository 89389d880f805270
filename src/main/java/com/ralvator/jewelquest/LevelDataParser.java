/*
 * Element handler that reads the integer level attribute and the data attribute, which defaults to
 * an empty string, and puts that data into activity.levelData under the level. It then returns
 * null.
 */
package com.ralvator.jewelquest;

import org.xml.sax.Attributes;

class LevelDataParser implements org.andengine.f.g.a {
	final JewelQuestActivity activity;
	
	LevelDataParser(JewelQuestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public org.andengine.c.c_2 a(String tag,
			final Attributes attributes) {
		final int level = org.andengine.f.e_2
				.b(attributes, "level");
		final String data = org.andengine.f.e_2
				.a(attributes, "data", "");
		// Two elements with the same level call put with the same key.
		activity.levelData.put(level,data);
		return null;
	}
}
