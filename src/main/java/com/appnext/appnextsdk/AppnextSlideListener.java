package com.appnext.appnextsdk;

import android.view.animation.Animation;

class AppnextSlideListener implements Animation.AnimationListener {
	final Appnext appnext;

	AppnextSlideListener(final Appnext appnext) {
		this.appnext = appnext;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		appnext.animating = false;
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationStart(final Animation animation) {
	}
}
