package com.appnext.appnextsdk;

import android.content.DialogInterface;

class AppnextCancelListener implements DialogInterface.OnCancelListener {
	final Appnext appnext;

	AppnextCancelListener(final Appnext appnext) {
		this.appnext = appnext;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		appnext.handler.removeCallbacks(appnext.delayedRunnable);
		appnext.doneListener.onDone();
	}
}
