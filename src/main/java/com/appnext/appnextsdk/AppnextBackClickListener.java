package com.appnext.appnextsdk;

import android.view.View;

class AppnextBackClickListener implements View.OnClickListener {
	final Appnext appnext;
	
	AppnextBackClickListener(final Appnext appnext){
		this.appnext = appnext;
	}

	@Override
	public void onClick(final View v) {
		appnext.goBack();
	}
}
