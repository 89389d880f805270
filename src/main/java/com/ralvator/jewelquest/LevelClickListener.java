/*
 * Item-click handler for the level grid: it reads the LevelRecord at the clicked position, returns
 * when its level is above topLevel, and otherwise starts JewelQuestActivity with that level as the
 * "level" extra.
 */
package com.ralvator.jewelquest;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Starts the game on the chosen level when it is unlocked (up to activity.topLevel). A locked
 * level does nothing.
 */
class LevelClickListener implements AdapterView.OnItemClickListener {
	final OptionActivity activity;

	LevelClickListener(OptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LevelRecord record = (LevelRecord) activity.levels.get(position);
		if (record.level > activity.topLevel)
			return;
		Intent intent = new Intent(activity, JewelQuestActivity.class);
		intent.putExtra("level", record.level);
		activity.startActivity(intent);
	}
}
