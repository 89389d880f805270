/*
 * Adapter over OptionActivity.levels in which positions are list indexes and item ids equal
 * positions. Each cell is one TextView whose text is rebuilt on every call.
 */
package com.ralvator.jewelquest;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The option screen's level grid: one TextView per LevelRecord in activity.levels, showing the
 * level number, best score and stars. Levels above activity.topLevel are shown locked.
 */
class LevelAdapter extends BaseAdapter {
	final OptionActivity activity;

	LevelAdapter(OptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.levels.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.levels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		// A recycled TextView is used as it is; only a new one gets gravity and padding, since
		// text and color are set again below anyway.
		if (convertView instanceof TextView) {
			textView = (TextView) convertView;
		} else {
			textView = new TextView(activity);
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(4, 8, 4, 8);
		}
		LevelRecord record = (LevelRecord) getItem(position);
		// Stars are filled up to record.stars, out of 3.
		StringBuilder stars = new StringBuilder();
		// With stars 2 the loop yields ★★☆; a value above 3 still gives three filled stars and one
		// below 1 gives three empty ones.
		for (int i = 0; i < 3; ++i) {
			stars.append(i < record.stars ? '\u2605' : '\u2606');
		}
		String text = "Level " + record.level + "\nBest: " + record.topScore + "\n" + stars;
		// Color is set in both branches because a recycled view may still carry the other branch's
		// gray or white.
		if (record.level > activity.topLevel) {
			textView.setText(text + "\nLocked");
			textView.setTextColor(Color.GRAY);
		} else {
			textView.setText(text);
			textView.setTextColor(Color.WHITE);
		}
		return textView;
	}
}
