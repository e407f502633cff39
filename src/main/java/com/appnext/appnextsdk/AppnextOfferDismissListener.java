package com.appnext.appnextsdk;

import android.content.DialogInterface;

class AppnextOfferDismissListener implements DialogInterface.OnDismissListener {
	final Appnext appnext;

	AppnextOfferDismissListener(final Appnext appnext) {
		this.appnext = appnext;
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		appnext.completionListener.onCompleted();
	}
}
