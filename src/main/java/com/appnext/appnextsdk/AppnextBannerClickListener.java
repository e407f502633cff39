package com.appnext.appnextsdk;

import android.view.View;

class AppnextBannerClickListener implements View.OnClickListener {
	final Appnext appnext;

	AppnextBannerClickListener(final Appnext appnext) {
		this.appnext = appnext;
	}

	@Override
	public void onClick(final View v) {
		appnext.openUrl(appnext.currentItem.link);
	}
}
