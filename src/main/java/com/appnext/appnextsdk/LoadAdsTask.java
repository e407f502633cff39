package com.appnext.appnextsdk;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

class LoadAdsTask extends AsyncTask<Void, Void, Void> {
	final Appnext appnext;
	private final List<AppnextItem> items = new ArrayList<AppnextItem>();

	LoadAdsTask(final Appnext appnext) {
		this.appnext = appnext;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		String deviceId;
		try {
			deviceId = ((TelephonyManager) appnext.context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (final Exception e) {
			deviceId = "";
		}

		final CookieStorage cookieStorage = CookieStorage.getInstance(appnext.context);
		final BasicCookieStore cookieStore = cookieStorage.loadCookies();
		final DefaultHttpClient httpclient = new DefaultHttpClient();
		httpclient.setCookieStore(cookieStore);
		final HttpPost httppost = new HttpPost(Appnext.server() + "/mobileService.asmx/GetAds");
		final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("embedid", appnext.embedId));
		nameValuePairs.add(new BasicNameValuePair("dId", Appnext.deviceId));
		nameValuePairs.add(new BasicNameValuePair("mac", appnext.getMacAddress("wlan0")));
		nameValuePairs.add(new BasicNameValuePair("imei", "" + deviceId));
		nameValuePairs.add(new BasicNameValuePair("lng", Locale.getDefault().getLanguage()));
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			final HttpResponse httpResponse = httpclient.execute(httppost);
			cookieStorage.saveCookies(cookieStore);
			final JSONArray ads = new JSONArray(EntityUtils.toString(httpResponse.getEntity()));
			for (int i = 0; i < ads.length(); i++) {
				final JSONObject ad = ads.getJSONObject(i);
				final AppnextItem item = new AppnextItem();
				item.bannerId = ad.getString("bannerId");
				item.embedId = appnext.embedId;
				item.title = ad.getString("title");
				item.description = ad.getString("description");
				item.link = ad.getString("link");
				item.icon = BitmapFactory.decodeStream(new SkippingInputStream(
						new URL(new URL(Appnext.server()), ad.getString("icon")).openStream()));
				items.add(item);
			}
		} catch (final Exception e) {
		}
		httpclient.getConnectionManager().shutdown();
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		appnext.onAdsLoaded(items);
	}
}
