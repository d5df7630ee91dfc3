/*
 * Update listener that turns the drawable once per cycle, mapping the animated fraction to
 * degrees; for example, fraction 0.5 gives 180.
 */
package com.app.aitu.main.customeview;

import com.nineoldandroids.animation.ValueAnimator;

class RotationListener implements ValueAnimator.AnimatorUpdateListener {
    final CircularProgressDrawable drawable;

    RotationListener(CircularProgressDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float rotation = animation.getAnimatedFraction() * 360;
        drawable.setRotation(rotation);
    }
}
