/*
 * BaseAdapter over MainActivity.scoreEntries in which positions are list indexes and ids. Each
 * cell is a TextView, reused when the grid passes one back.
 */
package com.ralvator.jewelquest;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The menu's level grid over activity.scoreEntries: each item shows the level number, its best
 * score and its rank as stars. Levels above activity.topLevel show as locked.
 */
class ScoreAdapter extends BaseAdapter {
	final MainActivity activity;
	
	ScoreAdapter(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public int getCount(){
		return activity.scoreEntries.size();
	}
	
	@Override
	public Object getItem(int position){
		return activity.scoreEntries.get(position);
	}
	
	@Override
	public long getItemId(int position){
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		TextView textView;
		// Only a new view gets gravity, padding and white text; a reused one keeps them, while
		// enabled and alpha are set again below on every call.
		if (convertView instanceof TextView) {
			textView = (TextView)convertView;
		} else {
			textView = new TextView(activity);
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(4, 8, 4, 8);
			textView.setTextColor(Color.WHITE);
		}
		ScoreEntry scoreEntry = (ScoreEntry)activity.scoreEntries.get(position);
		// Locked cells are disabled and dimmed to 0.4 alpha. The other branch sets both back,
		// because a recycled view may carry either state.
		if (scoreEntry.level > activity.topLevel) {
			textView.setText("Level " + scoreEntry.level + "\nLocked");
			textView.setEnabled(false);
			textView.setAlpha(0.4f);
		} else {
			StringBuilder stars = new StringBuilder();
			// Rank 2 with score 1200 on level 5 gives "Level 5\nBest 1200\n★★", and rank 0 shows
			// "-" in place of an empty star line.
			for (int i = 0; i < scoreEntry.rank; i++)
				stars.append('\u2605');
			textView.setText("Level " + scoreEntry.level + "\nBest " + scoreEntry.score
					+ "\n" + (scoreEntry.rank == 0 ? "-" : stars.toString()));
			textView.setEnabled(true);
			textView.setAlpha(1f);
		}
		return textView;
	}
}
