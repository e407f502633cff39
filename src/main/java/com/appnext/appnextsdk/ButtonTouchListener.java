/*
 * Gives a view press feedback by swapping between two caller-supplied shape backgrounds: the
 * pressed one on touch-down, the normal one on release or cancel.
 */
package com.appnext.appnextsdk;

import android.graphics.drawable.ShapeDrawable;
import android.view.MotionEvent;
import android.view.View;

class ButtonTouchListener implements View.OnTouchListener {
	final Appnext appnext;
	private final ShapeDrawable pressedDrawable;
	private final ShapeDrawable normalDrawable;
	
	ButtonTouchListener(final Appnext appnext,
			final ShapeDrawable pressedDrawable,
			final ShapeDrawable normalDrawable) {
		this.appnext = appnext;
		this.pressedDrawable = pressedDrawable;
		this.normalDrawable = normalDrawable;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundDrawable(pressedDrawable);
		}

		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.setBackgroundDrawable(normalDrawable);
		}

		// Returning false leaves the touch unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
