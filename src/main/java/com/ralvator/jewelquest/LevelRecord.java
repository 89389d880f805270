/*
 * Mutable holder whose level, topScore and stars stay 0 until they are filled; it keeps the
 * activity it was made for.
 */
package com.ralvator.jewelquest;

/**
 * One level on the option screen's grid: its number, best score and stars. OptionActivity fills
 * the fields in loadTopScores.
 */
class LevelRecord {
	final OptionActivity activity;
	int level;
	int topScore;
	int stars;

	LevelRecord(OptionActivity activity) {
		this.activity = activity;
	}
}
