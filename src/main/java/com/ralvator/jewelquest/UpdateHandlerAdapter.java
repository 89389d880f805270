/*
 * Engine update handler that forwards each elapsed-seconds value unchanged to
 * gameController.update. b_ does nothing.
 */
package com.ralvator.jewelquest;

class UpdateHandlerAdapter implements org.andengine.b.b.c {
	final JewelQuestActivity activity;
	
	UpdateHandlerAdapter(JewelQuestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void a(float secondsElapsed){
		activity.gameController.update(secondsElapsed);
	}
	
	@Override
	public void b_(){}
}
