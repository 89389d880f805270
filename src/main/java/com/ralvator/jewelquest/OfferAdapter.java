/*
 * The two names are looked up once at construction, so offerPicks must already hold two valid
 * indexes into Offers.names; later changes to offerPicks do not reach the list.
 */
package com.ralvator.jewelquest;

import android.widget.ArrayAdapter;

import com.ralvator.common.Offers;

/**
 * The names of the two offers the dialog picked, in the order of its offerPicks.
 */
class OfferAdapter extends ArrayAdapter<String> {
	final ExitDialog parent;
	
	OfferAdapter(ExitDialog dialog, MainActivity context, int resource){
		super(context, resource, new String[] {
				Offers.names[dialog.offerPicks[0]],
				Offers.names[dialog.offerPicks[1]]
		});
		parent = dialog;
	}
}
