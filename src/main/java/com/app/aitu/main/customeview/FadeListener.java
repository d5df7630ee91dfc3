/*
 * Update listener that fades the drawable out, with alpha falling from 1 to 0 as the fraction
 * rises; for example, fraction 0.25 gives alpha 0.75.
 */
package com.app.aitu.main.customeview;

import com.nineoldandroids.animation.ValueAnimator;

class FadeListener implements ValueAnimator.AnimatorUpdateListener {
    final CircularProgressDrawable drawable;

    FadeListener(CircularProgressDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator updateAnimation) {
        drawable.setAlpha(1f - updateAnimation.getAnimatedFraction());
    }
}
