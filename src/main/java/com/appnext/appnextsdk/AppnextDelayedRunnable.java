/*
 * Runnable that, whenever it is run, hands control back to the controller's processPending method.
 */
package com.appnext.appnextsdk;

class AppnextDelayedRunnable implements Runnable {
	final Appnext appnext;
	
	AppnextDelayedRunnable(final Appnext appnext) {
		this.appnext = appnext;
	}

	@Override
	public void run() {
		appnext.processPending();
	}
}
