package com.appnext.appnextsdk;

import android.view.View;

class AppnextSubscribeClickListener implements View.OnClickListener {
	final Appnext appnext;
	
	AppnextSubscribeClickListener(final Appnext appnext) {
		this.appnext = appnext;
	}
	
	@Override
	public void onClick(final View v) {
		appnext.onSubscribeClick();
	}
}
