/*
 * Gives a view press feedback with rounded solid-color backgrounds built from two color strings:
 * the pressed color on touch-down, the normal color on release or cancel.
 */
package com.appnext.appnextsdk;

import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.MotionEvent;
import android.view.View;

class ColorTouchListener implements View.OnTouchListener {
	final Appnext appnext;
	private final String pressedColor;
	private final String normalColor;

	ColorTouchListener(final Appnext appnext, final String pressedColor,
			final String normalColor) {
		this.appnext = appnext;
		this.pressedColor = pressedColor;
		this.normalColor = normalColor;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		final PaintDrawable paintDrawable = new PaintDrawable();
		paintDrawable.setCornerRadius(5);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Color.parseColor throws IllegalArgumentException for a string it cannot parse as a
			// color, such as one missing its leading #.
			paintDrawable.getPaint().setColor(Color.parseColor(pressedColor));
			v.setBackgroundDrawable(paintDrawable);
		}

		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			paintDrawable.getPaint().setColor(Color.parseColor(normalColor));
			v.setBackgroundDrawable(paintDrawable);
		}

		return false;
	}

}
