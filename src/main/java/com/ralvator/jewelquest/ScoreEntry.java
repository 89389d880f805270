/*
 * Mutable holder whose level, score and rank stay 0 until the activity fills them.
 */
package com.ralvator.jewelquest;

/**
 * One level of the menu's score grid: its number, best score and rank (0 to 3 stars).
 */
class ScoreEntry {
	final MainActivity activity;
	int level;
	int score;
	int rank;
	
	ScoreEntry(MainActivity activity){
		this.activity = activity;
	}
}
