/*
 * Fetches a special offer for the current banner in the background, then shows the offer dialog on
 * the UI thread. The parsed JSON reply goes into the controller's jsonResponse field, which is
 * left null if the request, the read or the parse fails. Any failure other than a parse error is
 * also reported to the server as a crash with its stack trace.
 */
package com.appnext.appnextsdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class SpecialOffersTask extends AsyncTask<Void, Void, Void> {
	final Appnext appnext;

	SpecialOffersTask(final Appnext appnext) {
		this.appnext = appnext;
	}

	protected Void fetchSpecialOffers(final Void... params) {
		try {
			TelephonyManager tm = (TelephonyManager) appnext.context.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId;
			// The telephony device ID may be unavailable; any exception leaves it empty so the
			// request is still sent.
			try {
				deviceId = tm.getDeviceId();
			} catch (final Exception e) {
				deviceId = "";
			}

			HttpParams httpParameters = new BasicHttpParams();
			httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpPost httppost = new HttpPost(Appnext.server() + "/mobileService.asmx/GetSpecialOffer");

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("mac", appnext.getMacAddress("wlan0")));
			nameValuePairs.add(new BasicNameValuePair("imei", "" + deviceId));
			nameValuePairs.add(new BasicNameValuePair("dId", Appnext.deviceId));
			nameValuePairs.add(new BasicNameValuePair("bId", appnext.currentItem.bannerId));
			// Unlike the newsletter post, embedid here comes from the controller's own embedId
			// rather than from the current item.
			nameValuePairs.add(new BasicNameValuePair("embedid", appnext.embedId));

			try {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (final UnsupportedEncodingException e1) {
			}

			final HttpResponse httpResponse = httpclient.execute(httppost);
			// Reads the whole response body as text; a network or read failure jumps to the outer
			// catch, which sends a crash report.
			final String responseText = EntityUtils.toString(httpResponse.getEntity());

			try {
				appnext.jsonResponse = new JSONObject(responseText);
			} catch (JSONException e) {
				// A body that is not valid JSON clears the response without sending a crash
				// report.
				appnext.jsonResponse = null;
			}
		} catch (final Exception e) {
			appnext.jsonResponse = null;
			// The stack trace is rendered into a string so it can be posted as the report's stack
			// trace field.
			final StringWriter sw = new StringWriter();
			final PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			final String sStackTrace = sw.toString();

			pw.close();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new ReportTask(appnext, "crash: SpecialOffers", "", sStackTrace, "", appnext.getDevice(),
						Settings.Secure.getString(appnext.context.getContentResolver(), Settings.Secure.ANDROID_ID)).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			}

			else {
				new ReportTask(appnext, "crash: SpecialOffers", "", sStackTrace, "", appnext.getDevice(),
						Settings.Secure.getString(appnext.context.getContentResolver(), Settings.Secure.ANDROID_ID)).execute();
			}
		}

		return null;
	}

	protected void onSpecialOffersPosted(final Void result) {
		// Runs on the UI thread after the background work, so the dialog is shown here whether or
		// not the fetch left a response.
		super.onPostExecute(result);

		appnext.showSpecialOffersDialog();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return fetchSpecialOffers(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		onSpecialOffersPosted(result);
	}
}
