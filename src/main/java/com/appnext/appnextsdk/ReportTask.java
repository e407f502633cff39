/*
 * Sends an error report to the server's admin endpoint on a background thread. The caller supplies
 * six strings at construction, which are posted as single-letter form fields. The response and any
 * failure are ignored.
 */
package com.appnext.appnextsdk;

import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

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

class ReportTask extends AsyncTask<Void, Void, Void> {
	final Appnext appnext;
	String message;
	String data2;
	String stackTrace;
	String data4;
	String device;
	String deviceId;

	public ReportTask(final Appnext appnext, final String message,
			final String data2, final String stackTrace, final String data4,
			final String device, final String deviceId) {
		this.appnext = appnext;
		this.message = message;
		this.data2 = data2;
		this.stackTrace = stackTrace;
		this.data4 = data4;
		this.device = device;
		this.deviceId = deviceId;
	}

	/**
	 * A new HTTP/1.1 client is built for each report, so concurrent reports share no connection
	 * state.
	 */
	protected Void sendReport(final Void... params) {
		final HttpParams httpParameters = new BasicHttpParams();
		httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);

		final HttpClient httpclient = new DefaultHttpClient(httpParameters);
		final HttpPost httppost = new HttpPost(
				Appnext.server() + "/AdminService.asmx/ery");

		final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		// Each constructor argument maps to one field: message to e, data2 to r, stackTrace to y,
		// data4 to g, device to p, deviceId to d.
		nameValuePairs.add(new BasicNameValuePair("e", message));
		nameValuePairs.add(new BasicNameValuePair("r", data2));
		nameValuePairs.add(new BasicNameValuePair("y", stackTrace));
		nameValuePairs.add(new BasicNameValuePair("g", data4));
		nameValuePairs.add(new BasicNameValuePair("p", device));
		nameValuePairs.add(new BasicNameValuePair("d", deviceId));

		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		} catch (final UnsupportedEncodingException e1) {
		}

		try {
			httpclient.execute(httppost);
		} catch (final Exception e) {
		}
		// The client is shut down after the attempt, whether execute succeeded or threw.
		httpclient.getConnectionManager().shutdown();

		return null;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		// doInBackground only delegates, so sendReport can also be called directly to post
		// synchronously.
		return sendReport(params);
	}
}
