package com.appnext.appnextsdk;

import android.graphics.Bitmap;

/** One ad of the server's list. */
class AppnextItem {
	String bannerId;
	String embedId;
	String title;
	String description;
	String link;
	Bitmap icon;
}
