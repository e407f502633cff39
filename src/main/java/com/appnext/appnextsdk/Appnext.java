package com.appnext.appnextsdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The ad component that an app's Activity creates: loads app ads from the ad server (the system property
 * "appnext.server"), shows them one after another in a carousel popup, then shows the server's special offer.
 */
public class Appnext {
	static final int DELAY = 3000;
	static String deviceId;

	final Context context;
	final String embedId;
	String userName;
	List<AppnextItem> items = new ArrayList<AppnextItem>();
	AppnextItem currentItem;
	int currentIndex;
	boolean animating;
	JSONObject jsonResponse;
	AppnextService service;
	Dialog popup;
	LinearLayout layout;
	LinearLayout bannerView;
	TextView titleView;
	ImageView iconView;
	TextView descriptionView;
	ImageView backButton;
	Animation slideAnimation;
	Animation fadeAnimation;
	final Handler handler = new Handler(Looper.getMainLooper());
	final AppnextDelayedRunnable delayedRunnable = new AppnextDelayedRunnable(this);
	AppnextLoadListener loadListener;
	AppnextFinishedListener finishedListener;
	AppnextDoneListener doneListener;
	AppnextCompletionListener completionListener;

	public Appnext(final Context context, final String embedId) {
		this.context = context;
		this.embedId = embedId;
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		context.bindService(new Intent(context, AppnextService.class), new AppnextServiceConnection(this),
				Context.BIND_AUTO_CREATE);
	}

	static String server() {
		return System.getProperty("appnext.server", "https://admin.adserver.example");
	}

	static void execute(final AsyncTask<Void, Void, Void> task) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

	public void setLoadListener(final AppnextLoadListener loadListener) {
		this.loadListener = loadListener;
	}

	public void setFinishedListener(final AppnextFinishedListener finishedListener) {
		this.finishedListener = finishedListener;
	}

	public void setDoneListener(final AppnextDoneListener doneListener) {
		this.doneListener = doneListener;
	}

	public void setCompletionListener(final AppnextCompletionListener completionListener) {
		this.completionListener = completionListener;
	}

	public void show() {
		refreshAds();
	}

	void refreshAds() {
		execute(new LoadAdsTask(this));
	}

	void onAdsLoaded(final List<AppnextItem> ads) {
		items = ads;
		if (items.isEmpty()) {
			loadListener.onFailed();
			return;
		}
		loadListener.onLoaded();
		if (popup == null) {
			createPopup();
		}
		currentIndex = 0;
		currentItem = items.get(0);
		updateItemViews();
		popup.show();
		handler.removeCallbacks(delayedRunnable);
		handler.postDelayed(delayedRunnable, DELAY);
	}

	private void createPopup() {
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		final LinearLayout top = new LinearLayout(context);
		backButton = new ImageView(context);
		backButton.setOnTouchListener(new BackButtonTouchListener(this));
		backButton.setOnClickListener(new AppnextBackClickListener(this));
		top.addView(backButton);
		final TextView back = text("Back");
		back.setOnClickListener(new AppnextBackTextClickListener(this));
		top.addView(back);
		layout.addView(top);

		bannerView = new LinearLayout(context);
		bannerView.setOrientation(LinearLayout.VERTICAL);
		bannerView.setOnTouchListener(new ColorTouchListener(this, "#FFDDDDDD", "#FFFFFFFF"));
		bannerView.setOnClickListener(new AppnextBannerClickListener(this));
		iconView = new ImageView(context);
		titleView = text("");
		descriptionView = text("");
		bannerView.addView(iconView);
		bannerView.addView(titleView);
		bannerView.addView(descriptionView);
		layout.addView(bannerView);

		layout.addView(button("Refresh", new AppnextRefreshClickListener(this)));
		layout.addView(button("Subscribe", new AppnextSubscribeClickListener(this)));

		slideAnimation = new TranslateAnimation(300, 0, 0, 0);
		slideAnimation.setDuration(400);
		slideAnimation.setAnimationListener(new AppnextSlideListener(this));
		fadeAnimation = new AlphaAnimation(0, 1);
		fadeAnimation.setDuration(600);

		popup = new Dialog(context);
		popup.setContentView(layout);
		popup.setOnCancelListener(new AppnextCancelListener(this));
	}

	private TextView text(final String text) {
		final TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.BLACK);
		return view;
	}

	private Button button(final String text, final View.OnClickListener listener) {
		final PaintDrawable normal = new PaintDrawable(0xFF1565C0);
		final Button button = new Button(context);
		button.setText(text);
		button.setTextColor(Color.WHITE);
		button.setBackgroundDrawable(normal);
		button.setOnTouchListener(new ButtonTouchListener(this, new PaintDrawable(0xFF0B2E5C), normal));
		button.setOnClickListener(listener);
		return button;
	}

	void updateItemViews() {
		titleView.setText(currentItem.title);
		descriptionView.setText(currentItem.description);
		iconView.setImageBitmap(currentItem.icon);
		backButton.setImageDrawable(getDrawable(currentIndex == 0 ? "back_btn_disabled.png" : "back_btn_.png"));
	}

	void processPending() {
		if (!animating) {
			startTransition();
		}
		handler.postDelayed(delayedRunnable, DELAY);
	}

	private void startTransition() {
		final Animation transition = new AlphaAnimation(1, 0.5f);
		transition.setDuration(300);
		transition.setAnimationListener(new AppnextAnimationListener(this));
		layout.startAnimation(transition);
	}

	void goBack() {
		if (!animating && currentIndex > 0) {
			currentIndex -= 2;
			startTransition();
		}
	}

	void finishCarousel() {
		handler.removeCallbacks(delayedRunnable);
		popup.dismiss();
		finishedListener.onFinished();
		execute(new SpecialOffersTask(this));
	}

	void onSubscribeClick() {
		final EditText nameView = new EditText(context);
		new AlertDialog.Builder(context).setTitle("Your name").setView(nameView)
				.setPositiveButton("Subscribe", new AppnextSubscribeListener(this, nameView)).show();
	}

	void showSpecialOffersDialog() {
		if (jsonResponse == null) {
			completionListener.onCompleted();
			return;
		}
		final Dialog dialog = new Dialog(context);
		dialog.setTitle(jsonResponse.optString("title"));
		final LinearLayout offer = new LinearLayout(context);
		offer.setOrientation(LinearLayout.VERTICAL);
		offer.setBackgroundColor(Color.WHITE);
		offer.addView(text(jsonResponse.optString("text")));
		offer.addView(button(jsonResponse.optString("button"), new DialogClickListener(this,
				jsonResponse.optString("actionType"), jsonResponse.optString("url"), dialog)));
		dialog.setContentView(offer);
		dialog.setOnDismissListener(new AppnextOfferDismissListener(this));
		dialog.show();
	}

	Drawable getDrawable(final String name) {
		return new BitmapDrawable(context.getResources(), Appnext.class.getResourceAsStream(name));
	}

	void openUrl(final String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	String getMacAddress(final String interfaceName) {
		try {
			final StringBuilder address = new StringBuilder();
			for (final byte b : NetworkInterface.getByName(interfaceName).getHardwareAddress()) {
				address.append(String.format("%02X:", b));
			}
			return address.substring(0, address.length() - 1);
		} catch (final Exception e) {
			return "";
		}
	}

	String getEmail() {
		for (final Account account : AccountManager.get(context).getAccounts()) {
			if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
				return account.name;
			}
		}
		return "";
	}

	String getDevice() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}
}
