package com.ralvator.jewelquest;

import org.xml.sax.Attributes;

class NullEntityFactory implements org.andengine.f.g.a {
	final JewelQuestActivity activity;
	
	NullEntityFactory(JewelQuestActivity arg0) {
		activity = arg0;
	}
	
	@Override
	public org.andengine.c.c_2 a(String tag, Attributes attributes){
		return null;
	}
}
