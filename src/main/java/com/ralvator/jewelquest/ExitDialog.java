/*
 * Exit dialog for MainActivity that inflates the exit_dialog layout, wires the yes, more and no
 * buttons to their listeners, and fills a list with offers. onCreate picks two distinct offer
 * indices into offerPicks before building the OfferAdapter and click listener.
 */
package com.ralvator.jewelquest;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.ralvator.common.Offers;

public class ExitDialog extends Dialog {
	public MainActivity activity;
	public int[] offerPicks;

	public ExitDialog(MainActivity context, int theme) {
		super(context, theme);
		// The MainActivity is kept separately from the Dialog context so the listeners and adapter
		// can reach it.
		this.activity = context;
	}
	
	private void bindButtons(){
    	Button yesButton = findViewById(R.id.id_btn_yes);
    	yesButton.setOnClickListener(new YesListener(this));
    	Button moreButton = findViewById(R.id.id_btn_more);
    	moreButton.setOnClickListener(new MoreListener(this));
    	Button noButton = findViewById(R.id.id_btn_no);
    	noButton.setOnClickListener(new NoListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The content view must be set first, because bindButtons and the list lookup find their
		// views in this layout.
		setContentView(R.layout.exit_dialog);
		bindButtons();
		// Pick two different random offers
		offerPicks = new int[2];
		// Both picks use a(0, Offers.offerCount-1). The loop redraws the second pick until it
		// differs from the first, so Offers.offerCount must be at least 2 for the loop to end.
		offerPicks[0] = org.andengine.f.h.a.a(0,Offers.offerCount-1);
		offerPicks[1] = org.andengine.f.h.a.a(0,Offers.offerCount-1);
		while(offerPicks[1]==offerPicks[0])
			offerPicks[1] = org.andengine.f.h.a.a(0,Offers.offerCount-1);
		ListView listView = findViewById(R.id.id_lv_offer);
		// offerPicks is filled before the adapter and the listener are created and given this
		// dialog.
		listView.setAdapter(new OfferAdapter(this,activity,R.layout.list_item));
		listView.setOnItemClickListener(new OfferClickListener(this));
	}
}
