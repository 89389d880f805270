/*
 * Handles item clicks on a list belonging to an ExitDialog and starts the resulting view intent
 * through that dialog's activity.
 */
package com.ralvator.jewelquest;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.ralvator.common.Offers;

/**
 * Opens the market page of the offer at that row.
 */
class OfferClickListener implements AdapterView.OnItemClickListener {
	final ExitDialog parent;
	
	OfferClickListener(ExitDialog dialog){
		parent = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id){
		// The row position indexes offerPicks, whose value then indexes Offers.packages, so both
		// must be in range.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ Offers.packages[parent.offerPicks[position]]));
		parent.activity.startActivity(intent);
	}
}
