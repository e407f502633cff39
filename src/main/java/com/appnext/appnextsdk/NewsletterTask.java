/*
 * Posts a newsletter signup for the current carousel item on a background thread. It gathers item,
 * device and user identifiers from the controller, form-encodes them and sends them to the
 * server's InsertNewsLetter endpoint. The response and any failure are ignored, and no result
 * reaches the UI thread.
 */
package com.appnext.appnextsdk;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

class NewsletterTask extends AsyncTask<Void, Void, Void> {
	final Appnext appnext;

	NewsletterTask(final Appnext appnext) {
		this.appnext = appnext;
	}

	protected Void sendNewsletter(final Void... params) {
		TelephonyManager tm = (TelephonyManager) appnext.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Fetching the telephony device ID may throw; any exception leaves it as an empty string
		// so the post still goes out.
		String deviceId = "";
		try {
			deviceId = tm.getDeviceId();
		} catch (final Exception e) {
			deviceId = "";
		}

		final HttpParams httpParameters = new BasicHttpParams();
		httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);

		final HttpClient httpclient = new DefaultHttpClient(httpParameters);
		final HttpPost httppost = new HttpPost(
				Appnext.server() + "/mobileService.asmx/InsertNewsLetter");
		// The capacity of 2 is only an initial hint; the list grows to hold all nine fields added
		// below.
		final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
				2);
		nameValuePairs.add(new BasicNameValuePair("bId", appnext.currentItem.bannerId));
		nameValuePairs
				.add(new BasicNameValuePair("embedid", appnext.currentItem.embedId));
		nameValuePairs.add(new BasicNameValuePair("dId", Appnext.deviceId));
		nameValuePairs.add(new BasicNameValuePair("vId", "14.01.12.android"));
		nameValuePairs.add(new BasicNameValuePair("mac", appnext
				.getMacAddress("wlan0")));
		// Concatenating with an empty string turns a null ID into the text null instead of passing
		// null.
		nameValuePairs.add(new BasicNameValuePair("imei", "" + deviceId));
		nameValuePairs
				.add(new BasicNameValuePair("email", "" + appnext.getEmail()));
		nameValuePairs.add(new BasicNameValuePair("name", appnext.userName));
		nameValuePairs.add(new BasicNameValuePair("lng", Locale.getDefault()
				.getLanguage()));
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		} catch (final UnsupportedEncodingException e1) {
		}

		try {
			httpclient.execute(httppost);
		} catch (final Exception e) {
		}
		// Shutting down the connection manager releases this one-off client's connections, whether
		// or not the request succeeded.
		httpclient.getConnectionManager().shutdown();

		return null;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		return sendNewsletter(params);
	}
}
