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
	String data1;
	String data2;
	String data3;
	String data4;
	String data5;
	String data6;

	public ReportTask(final Appnext appnext, final String data1,
			final String data2, final String data3, final String data4,
			final String data5, final String data6) {
		this.appnext = appnext;
		this.data1 = data1;
		this.data2 = data2;
		this.data3 = data3;
		this.data4 = data4;
		this.data5 = data5;
		this.data6 = data6;
	}

	protected Void sendReport(final Void... params) {
		final HttpParams httpParameters = new BasicHttpParams();
		httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);

		final HttpClient httpclient = new DefaultHttpClient(httpParameters);
		final HttpPost httppost = new HttpPost(
				Appnext.server() + "/AdminService.asmx/ery");

		final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("e", data1));
		nameValuePairs.add(new BasicNameValuePair("r", data2));
		nameValuePairs.add(new BasicNameValuePair("y", data3));
		nameValuePairs.add(new BasicNameValuePair("g", data4));
		nameValuePairs.add(new BasicNameValuePair("p", data5));
		nameValuePairs.add(new BasicNameValuePair("d", data6));

		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		} catch (final UnsupportedEncodingException e1) {
		}

		try {
			httpclient.execute(httppost);
		} catch (final Exception e) {
		}
		httpclient.getConnectionManager().shutdown();

		return null;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		return sendReport(params);
	}
}
