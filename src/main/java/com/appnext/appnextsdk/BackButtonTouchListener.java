/*
 * Swaps the back button's images to match touch state. On touch-down it shows the pressed image,
 * but only when an earlier item exists. On release or cancel it shows the disabled image at the
 * first item and the normal image otherwise.
 */
package com.appnext.appnextsdk;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class BackButtonTouchListener implements View.OnTouchListener {
	final Appnext appnext;

	BackButtonTouchListener(final Appnext appnext) {
		this.appnext = appnext;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (appnext.currentIndex > 0) {
				((ImageView) v).setImageDrawable(appnext
						.getDrawable("back_btn_p.png"));
			}
		}

		else if (MotionEvent.ACTION_UP == event.getAction()
				|| MotionEvent.ACTION_CANCEL == event.getAction()) {

			if (appnext.currentIndex == 0) {
				appnext.backButton.setImageDrawable(appnext
						.getDrawable("back_btn_disabled.png"));
			} else {
				appnext.backButton.setImageDrawable(appnext
						.getDrawable("back_btn_.png"));
			}
		}

		// Returning false leaves the touch unconsumed, so the view's click handling still runs.
		return false;
	}
}
