/*
 * Steps the ad carousel. When the banner's exit animation ends, the banner slides back in showing
 * the next item with faded-in views, or the carousel finishes once every item has been shown.
 */
package com.appnext.appnextsdk;

import android.view.View;
import android.view.animation.Animation;

class AppnextAnimationListener implements Animation.AnimationListener {
	final Appnext appnext;

	AppnextAnimationListener(final Appnext appnext) {
		this.appnext = appnext;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		appnext.bannerView
				.startAnimation(appnext.slideAnimation);
		appnext.bannerView.setVisibility(View.VISIBLE);

		appnext.currentIndex = appnext.currentIndex + 1;

		// An index still negative after the increment, for example -2 becoming -1, restarts at
		// item 0. This only happens when items exist; with an empty list the else branch finishes
		// the carousel instead.
		if (appnext.currentIndex < 0 && appnext.items.size() > 0) {
			appnext.currentIndex = 0;
		}

		if (appnext.currentIndex < appnext.items.size()) {

			appnext.currentItem = appnext.items
					.get(appnext.currentIndex);

			appnext.updateItemViews();

			appnext.titleView
					.startAnimation(appnext.fadeAnimation);
			appnext.iconView
					.startAnimation(appnext.fadeAnimation);
			appnext.descriptionView
					.startAnimation(appnext.fadeAnimation);
		} else {
			appnext.finishCarousel();
		}
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		appnext.bannerView.setVisibility(View.GONE);
		appnext.animating = true;
	}
}
