/*
 * Click handler that makes any view it is attached to reload the ads through the controller's
 * refreshAds.
 */
package com.appnext.appnextsdk;

import android.view.View;

class AppnextRefreshClickListener implements View.OnClickListener {
	final Appnext appnext;
	
	AppnextRefreshClickListener(final Appnext appnext) {
		this.appnext = appnext;
	}
	
	@Override
	public void onClick(final View v) {
		appnext.refreshAds();
	}
}
