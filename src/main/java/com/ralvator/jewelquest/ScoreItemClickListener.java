/*
 * Item-click handler for the menu grid: it reads the ScoreEntry at the clicked position, and only
 * when its level is at most topLevel starts JewelQuestActivity with that level as the "level"
 * extra.
 */
package com.ralvator.jewelquest;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * An unlocked level starts the game on that level; a locked one does nothing.
 */
class ScoreItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	
	ScoreItemClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		ScoreEntry scoreEntry = (ScoreEntry)activity.scoreEntries.get(position);
		if (scoreEntry.level > activity.topLevel)
			return;
		Intent intent = new Intent(activity, JewelQuestActivity.class);
		intent.putExtra("level", scoreEntry.level);
		activity.startActivity(intent);
	}
}
