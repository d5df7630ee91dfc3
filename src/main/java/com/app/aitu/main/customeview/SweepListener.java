/*
 * Update listener that grows the drawable's end trim: from 0 to endTrim while restarting, and from
 * startTrim to endTrim otherwise.
 */
package com.app.aitu.main.customeview;

import com.nineoldandroids.animation.ValueAnimator;

class SweepListener implements ValueAnimator.AnimatorUpdateListener {
	final CircularProgressDrawable drawable;

	SweepListener(CircularProgressDrawable drawable) {
		this.drawable = drawable;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float fraction = animation.getAnimatedFraction();
		float endTrim;

		// With startTrim 0.1 and endTrim 0.5, fraction 0.5 gives 0.5 × 0.5 = 0.25 while
		// restarting, and 0.1 + 0.5 × 0.4 = 0.3 otherwise.
		if (drawable.restarting) {
			endTrim = (fraction * drawable.endTrim);
		} else {
			endTrim = drawable.startTrim + (fraction * (drawable.endTrim - drawable.startTrim));
		}

		drawable.setEndTrim(endTrim);
	}
}
