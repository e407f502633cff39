package com.appnext.appnextsdk;

import android.os.Binder;

class AppnextBinder extends Binder {
	private final AppnextService service;

	AppnextBinder(final AppnextService service) {
		this.service = service;
	}

	AppnextService getService() {
		return service;
	}
}
