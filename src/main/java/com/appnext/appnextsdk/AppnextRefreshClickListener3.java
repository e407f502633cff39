package com.appnext.appnextsdk;

import android.view.View;

class AppnextRefreshClickListener3 implements View.OnClickListener {
	final Appnext appnext;
	
	AppnextRefreshClickListener3(final Appnext appnext) {
		this.appnext = appnext;
	}
	
	@Override
	public void onClick(final View v) {
		appnext.onSubscribeClick();
	}
}
