/*
 * Element handler that ignores every element. a ignores its tag and attributes and always returns
 * null, so nothing is built.
 */
package com.ralvator.jewelquest;

import org.xml.sax.Attributes;

class NullEntityFactory implements org.andengine.f.g.a {
	final JewelQuestActivity activity;
	
	NullEntityFactory(JewelQuestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public org.andengine.c.c_2 a(String tag, Attributes attributes){
		return null;
	}
}
