package com.ralvator.jewelquest;

import android.widget.ArrayAdapter;

import com.ralvator.common.Offers;

/**
 * The names of the two offers the dialog picked, in its levelOrder.
 */
class OfferAdapter extends ArrayAdapter<String> {
	final ExitDialog parent;
	
	OfferAdapter(ExitDialog arg0, MainActivity context, int resource){
		super(context, resource, new String[] {
				Offers.names[arg0.levelOrder[0]],
				Offers.names[arg0.levelOrder[1]]
		});
		parent = arg0;
	}
}
