package com.appnext.appnextsdk;

import android.view.View;

class AppnextRefreshClickListener2 implements View.OnClickListener {
	final Appnext appnext;
	
	AppnextRefreshClickListener2(final Appnext appnext) {
		this.appnext = appnext;
	}

	@Override
	public void onClick(final View v) {
		appnext.goBack();
	}
}
