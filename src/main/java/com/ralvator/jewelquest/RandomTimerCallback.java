/*
 * Timer callback that ignores its timer and calls showInterstitialAd on the board's activity each
 * time it fires.
 */
package com.ralvator.jewelquest;

/**
 * Timer callback that asks for the interstitial ad.
 */
class RandomTimerCallback implements org.andengine.b.b.b.a {
	final JewelBoard owner;
	
	RandomTimerCallback(JewelBoard board) {
		owner = board;
	}
	
	@Override
	public void a(org.andengine.b.b.b.b timer) {
		owner.activity.showInterstitialAd();
	}
}
