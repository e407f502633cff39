/*
 * Handles a click on an offer dialog button. Action type 1 opens the URL and type 2 starts a
 * newsletter signup. Every click then starts an OfferClickTask, clears the cached JSON response
 * and dismisses the dialog.
 */
package com.appnext.appnextsdk;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

class DialogClickListener implements View.OnClickListener {
	final Appnext appnext;
	private final String actionType;
	private final String url;
	private final Dialog dialog;
	
	DialogClickListener(final Appnext appnext, final String actionType,
			final String url, final Dialog dialog) {
		this.appnext = appnext;
		this.actionType = actionType;
		this.url = url;
		this.dialog = dialog;
	}
	
	
	@Override
	public void onClick(final View v) {
		if (actionType.equals("1")) {
			appnext.openUrl(url);
		} else if (actionType.equals("2")) {
			// From Honeycomb on, AsyncTask runs serially by default, so the thread pool executor
			// is chosen to let tasks run in parallel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new NewsletterTask(appnext).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			}

			else {
				new NewsletterTask(appnext).execute();
			}
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new OfferClickTask(appnext).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		}

		else {
			new OfferClickTask(appnext).execute();
		}

		appnext.jsonResponse = null;

		dialog.dismiss();
	}
}
