package com.appnext.appnextsdk;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class OfferClickTask extends AsyncTask<Void, Void, Void> {
	final Appnext appnext;

	OfferClickTask(final Appnext appnext) {
		this.appnext = appnext;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		final HttpPost httppost = new HttpPost(Appnext.server() + "/mobileService.asmx/InsertOfferClick");
		final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("bId", appnext.currentItem.bannerId));
		nameValuePairs.add(new BasicNameValuePair("embedid", appnext.embedId));
		nameValuePairs.add(new BasicNameValuePair("dId", Appnext.deviceId));
		final DefaultHttpClient httpclient = new DefaultHttpClient();
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			httpclient.execute(httppost);
		} catch (final Exception e) {
		}
		httpclient.getConnectionManager().shutdown();
		return null;
	}
}
