/*
 * Tracks a bound service for the controller. On connect it casts the binder to the service's
 * binder type and stores the returned service; on disconnect it clears the field to null.
 */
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
	public void onServiceConnected(final ComponentName name, final IBinder binder) {
		appnext.service = ((AppnextBinder) binder).getService();
	}

	@Override
	public void onServiceDisconnected(final ComponentName name) {
		appnext.service = null;
	}
}
