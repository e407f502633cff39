package com.appnext.appnextsdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class AppnextServiceConnection implements ServiceConnection {
	final Appnext appnext;

	AppnextServiceConnection(final Appnext appnext) {
		this.appnext = appnext;
	}

	@Override
	public void onServiceConnected(final ComponentName pClass, final IBinder b) {
		AppnextBinder binder = (AppnextBinder) b;
		appnext.service = binder.getService();
	}

	@Override
	public void onServiceDisconnected(final ComponentName pClass) {
		appnext.service = null;
	}
}
