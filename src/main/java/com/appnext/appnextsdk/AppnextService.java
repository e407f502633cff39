package com.appnext.appnextsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The library's local service; Appnext binds it and keeps it in Appnext.service. */
public class AppnextService extends Service {
	@Override
	public IBinder onBind(final Intent intent) {
		return new AppnextBinder(this);
	}
}
