/*
 * At run time the jewel's row and column are read from the jewel itself, so its cell must be
 * current; the loops assume a board of 9 rows by 7 columns.
 */
package com.ralvator.jewelquest;

import com.ralvator.jewelquest.sprite.Jewel;

/**
 * Fires a type 6 or 7 special: 6 clears the jewel's row under the horizontal ray, 7 its column
 * under the vertical ray. Then the board refills (state 3).
 */
class SpecialJewelTask implements Runnable {
	private final Jewel jewel;
	final JewelBoard owner;
	
	SpecialJewelTask(JewelBoard board, Jewel superJewel) {
		owner = board;
		jewel = superJewel;
	}
	
	@Override
	public void run() {
		int row = jewel.getRow();
		int column = jewel.getColumn();
		if (jewel.getType() == 6) {
			owner.showColumnBonus(row);
			for (int c = 0; c < 7; c++) {
				owner.removeJewelAt(row, c);
			}
		} else if (jewel.getType() == 7) {
			owner.showRowBonus(column);
			for (int r = 0; r < 9; r++) {
				owner.removeJewelAt(r, column);
			}
		}
		// Set for any type, so a jewel that is neither 6 nor 7 removes nothing yet still moves the
		// board to state 3.
		owner.state = 3;
	}
}
