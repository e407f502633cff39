package com.appnext.appnextsdk;

import android.content.DialogInterface;
import android.widget.EditText;

class AppnextSubscribeListener implements DialogInterface.OnClickListener {
	final Appnext appnext;
	private final EditText nameView;

	AppnextSubscribeListener(final Appnext appnext, final EditText nameView) {
		this.appnext = appnext;
		this.nameView = nameView;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		appnext.userName = nameView.getText().toString();
		Appnext.execute(new NewsletterTask(appnext));
	}
}
