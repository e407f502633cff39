package com.appnext.appnextsdk;

import android.view.View;

class AppnextRefreshClickListener4 implements View.OnClickListener {
	final Appnext appnext;
	
	AppnextRefreshClickListener4(final Appnext appnext) {
		this.appnext = appnext;
	}
	
	@Override
	public void onClick(final View v) {
		appnext.refreshAds();
	}
}
