/*
 * Persists HTTP cookies as indexed entries in a private SharedPreferences file so they outlive the
 * process. The singleton holds the last Context given to getInstance, so getInstance must be
 * called before saving or loading. A save replaces the whole stored set.
 */
package com.appnext.appnextsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * Saves the cookies between API calls.
 */
public class CookieStorage {

	private static CookieStorage instance;
	private static Context context;

	private CookieStorage() {
	}

	public static CookieStorage getInstance(final Context context) {
		// The context is overwritten on every call, so the most recent caller's context is the one
		// later used.
		CookieStorage.context = context;
		
		if (instance == null) {
			instance = new CookieStorage();
		}
		return instance;
	}

	/**
	 * save cookies
	 */
	public void saveCookies(final BasicCookieStore cookieStore) {

		final SharedPreferences prefs = context.getSharedPreferences("appnextCap", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		// Clearing first drops entries from a larger earlier save, for example name4 left behind
		// when only three cookies are now saved.
		editor.clear();

		final List<Cookie> cookies = cookieStore.getCookies();

		editor.putInt("cookiesCount", cookies.size());

		for (int i = 0; i < cookies.size(); ++i) {
			try {
				// A cookie with no expiry is stored as Long.MAX_VALUE, so it reads back as
				// expiring far in the future.
				editor.putLong("date" + i, cookies.get(i).getExpiryDate() == null ? Long.MAX_VALUE : cookies.get(i).getExpiryDate().getTime());
				editor.putString("name" + i, cookies.get(i).getName());
				editor.putString("value" + i, cookies.get(i).getValue());
			} catch (Exception e) {
				Log.v("", "");
			}
		}
		editor.commit();
	}

	/**
	 * load cookies. returns an empty store if no cookie was saved.
	 */
	public BasicCookieStore loadCookies() {
		final BasicCookieStore cookieStore = new BasicCookieStore();

		final SharedPreferences prefs = context.getSharedPreferences("appnextCap", Context.MODE_PRIVATE);

		final int cookiesCount = prefs.getInt("cookiesCount", 0);
		for (int i = 0; i < cookiesCount; ++i) {
			try {

				final BasicClientCookie cookie = new BasicClientCookie(prefs.getString("name" + i, ""), prefs.getString("value" + i, ""));
				// A missing date entry defaults to 0, the epoch, which gives an expiry in the
				// past.
				cookie.setExpiryDate(new Date(prefs.getLong("date" + i, 0)));
				// Domains are not saved; every loaded cookie gets the current server's host and
				// the root path instead.
				cookie.setDomain(java.net.URI.create(Appnext.server()).getHost());
				cookie.setPath("/");
				cookieStore.addCookie(cookie);
			} catch (Exception e) {
				Log.v("", "");
			}
		}

		return cookieStore;
	}

}
