package com.appnext.appnextsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.common.util.concurrent.MoreExecutors;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AppnextTest implements AppnextLoadListener, AppnextFinishedListener, AppnextDoneListener,
		AppnextCompletionListener {
	static final String GET_ADS = "/mobileService.asmx/GetAds";
	static String server;
	final List<String> events = new ArrayList<String>();
	Activity activity;
	AppnextService service;

	@BeforeClass
	public static void startServer() throws IOException {
		server = "http://127.0.0.1:" + AdServer.start(0);
	}

	@Before
	public void setUp() {
		System.setProperty("appnext.server", server);
		AdServer.requests.clear();
		ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		service = Robolectric.buildService(AppnextService.class).create().get();
		shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(activity, AppnextService.class), service.onBind(null));
	}

	public void onLoaded() {
		events.add("loaded");
	}

	public void onFailed() {
		events.add("failed");
	}

	public void onFinished() {
		events.add("finished");
	}

	public void onDone() {
		events.add("done");
	}

	public void onCompleted() {
		events.add("completed");
	}

	Appnext create() {
		return listen(new Appnext(activity, "e1"));
	}

	Appnext listen(final Appnext appnext) {
		appnext.setLoadListener(this);
		appnext.setFinishedListener(this);
		appnext.setDoneListener(this);
		appnext.setCompletionListener(this);
		return appnext;
	}

	Appnext show() {
		return show(create());
	}

	static Appnext show(final Appnext appnext) {
		appnext.show();
		idle(0);
		return appnext;
	}

	static void idle(final long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static Map<String, String> request(final String path) {
		for (final Map<String, String> request : AdServer.requests) {
			if (path.equals(request.get("path"))) {
				return request;
			}
		}
		return null;
	}

	static void click(final View root, final String text) {
		final ArrayList<View> views = new ArrayList<View>();
		root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		views.get(0).performClick();
		idle(0);
	}

	static String title(final Appnext appnext) {
		return appnext.titleView.getText().toString();
	}

	@Test
	public void loadShowsTheFirstAd() {
		final Appnext appnext = show();
		assertEquals(Arrays.asList("loaded"), events);
		assertEquals("e1", request(GET_ADS).get("embedid"));
		assertTrue(appnext.popup.isShowing());
		assertEquals("Red Runner", title(appnext));
		assertEquals(48, appnext.currentItem.icon.getWidth());
	}

	@Test
	public void loadWithoutServerFails() {
		System.setProperty("appnext.server", "http://127.0.0.1:1");
		final Appnext appnext = show();
		assertEquals(Arrays.asList("failed"), events);
		assertNull(appnext.popup);
	}

	@Test
	public void carouselShowsEveryAdInOrderThenFinishes() {
		final Appnext appnext = show();
		final List<String> titles = new ArrayList<String>();
		for (int i = 0; i < 100 && !events.contains("finished"); i++) {
			if (titles.isEmpty() || !titles.get(titles.size() - 1).equals(title(appnext))) {
				titles.add(title(appnext));
			}
			idle(200);
		}
		assertEquals(Arrays.asList("Red Runner", "Green Garden", "Purple Puzzle"), titles);
		assertFalse(appnext.popup.isShowing());
		assertEquals("103", request("/mobileService.asmx/GetSpecialOffer").get("bId"));
	}

	@Test
	public void backReturnsToThePreviousAd() {
		final List<String> images = new ArrayList<String>();
		final Appnext appnext = show(listen(new Appnext(activity, "e1") {
			@Override
			Drawable getDrawable(final String name) {
				images.add(name);
				return super.getDrawable(name);
			}
		}));
		assertEquals("back_btn_disabled.png", images.get(images.size() - 1));
		assertEquals(32, ((BitmapDrawable) appnext.backButton.getDrawable()).getBitmap().getWidth());
		appnext.backButton.performClick();
		idle(1000);
		assertEquals("Red Runner", title(appnext));
		idle(Appnext.DELAY);
		assertEquals("Green Garden", title(appnext));
		assertEquals("back_btn_.png", images.get(images.size() - 1));
		click(appnext.layout, "Back");
		idle(1000);
		assertEquals("Red Runner", title(appnext));
		assertEquals("back_btn_disabled.png", images.get(images.size() - 1));
	}

	@Test
	public void tappingTheBannerOpensTheAdsLink() {
		show().bannerView.performClick();
		assertEquals("market://details?id=com.example.redrunner",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void refreshLoadsAgainFromTheFirstAd() {
		final Appnext appnext = show();
		idle(Appnext.DELAY + 1000);
		assertEquals("Green Garden", title(appnext));
		AdServer.requests.clear();
		click(appnext.layout, "Refresh");
		assertEquals("e1", request(GET_ADS).get("embedid"));
		assertEquals("Red Runner", title(appnext));
		idle(Appnext.DELAY + 1000);
		assertEquals("Green Garden", title(appnext));
	}

	@Test
	public void backKeyClosesThePopup() {
		final Appnext appnext = show();
		appnext.popup.onBackPressed();
		idle(4 * Appnext.DELAY);
		assertEquals(Arrays.asList("loaded", "done"), events);
		assertFalse(appnext.popup.isShowing());
	}

	@Test
	public void theServiceConnectionIsSet() {
		final Appnext appnext = create();
		idle(0);
		assertSame(service, appnext.service);
	}

	@Test
	public void subscribePostsTheNameAndTheFirstEmailAccount() {
		shadowOf(AccountManager.get(activity)).addAccount(new Account("Ann", "other"));
		shadowOf(AccountManager.get(activity)).addAccount(new Account("ann@example.com", "mail"));
		click(show().layout, "Subscribe");
		final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Ann Lee");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		final Map<String, String> newsletter = request("/mobileService.asmx/InsertNewsLetter");
		assertEquals("Ann Lee", newsletter.get("name"));
		assertEquals("ann@example.com", newsletter.get("email"));
		assertEquals("101", newsletter.get("bId"));
	}

	@Test
	public void specialOfferActionsOpenTheUrlOrSubscribe() throws Exception {
		final Appnext appnext = show();
		idle(4 * Appnext.DELAY);
		final Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("Today's offer", shadowOf(offer).getTitle());
		click(offer.getWindow().getDecorView(), "Get it");
		assertEquals("market://details?id=com.example.goldcoins",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals("103", request("/mobileService.asmx/InsertOfferClick").get("bId"));
		assertNull(request("/mobileService.asmx/InsertNewsLetter"));
		assertEquals(Arrays.asList("loaded", "finished", "completed"), events);

		appnext.jsonResponse = new JSONObject("{\"button\": \"Join\", \"actionType\": \"2\"}");
		appnext.showSpecialOffersDialog();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Join");
		assertEquals("103", request("/mobileService.asmx/InsertNewsLetter").get("bId"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void failedOfferFetchIsReportedAndCompletes() {
		Appnext.execute(new SpecialOffersTask(create()));
		idle(0);
		final Map<String, String> report = request("/AdminService.asmx/ery");
		assertEquals("crash: SpecialOffers", report.get("e"));
		assertTrue(report.get("y").contains("NullPointerException"));
		assertEquals(Build.MANUFACTURER + " " + Build.MODEL, report.get("p"));
		assertEquals(Arrays.asList("completed"), events);
	}

	@Test
	public void offerFetchWithoutServerDropsTheOldOffer() throws Exception {
		final Appnext appnext = show();
		appnext.jsonResponse = new JSONObject("{\"title\": \"Old\"}");
		System.setProperty("appnext.server", "http://127.0.0.1:1");
		Appnext.execute(new SpecialOffersTask(appnext));
		idle(0);
		assertEquals(Arrays.asList("loaded", "completed"), events);
	}

	@Test
	public void cookieSetOnOneLoadIsSentOnTheNext() {
		show();
		final Map<String, String> first = request(GET_ADS);
		assertNull(first.get("cookie"));
		AdServer.requests.clear();
		show();
		assertEquals(first.get("set-cookie"), request(GET_ADS).get("cookie"));
	}

	@Test
	public void skipReadsWhenTheStreamDoesNotSkipAndStopsAtTheEnd() throws IOException {
		final SkippingInputStream in = new SkippingInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3}) {
			@Override
			public synchronized long skip(final long n) {
				return 0;
			}
		});
		assertEquals(2, in.skip(2));
		assertEquals(3, in.read());
		assertEquals(0, in.skip(5));
	}
}
