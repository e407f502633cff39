package com.appnext.appnextsdk;

import android.view.View;

class AppnextBackTextClickListener implements View.OnClickListener {
	final Appnext appnext;
	
	AppnextBackTextClickListener(final Appnext appnext) {
		this.appnext = appnext;
	}

	@Override
	public void onClick(final View v) {
		appnext.goBack();
	}
}
