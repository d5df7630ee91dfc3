/*
 * Update listener that pulls the drawable's end trim back toward its start trim as the animation
 * runs, and in the last 30% of play time blends the paint from the current color toward the next
 * palette color.
 */
package com.app.aitu.main.customeview;

import com.nineoldandroids.animation.ValueAnimator;

class ColorListener implements ValueAnimator.AnimatorUpdateListener {
    final CircularProgressDrawable drawable;

    ColorListener(CircularProgressDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator updateAnimation) {
        float fraction = updateAnimation.getAnimatedFraction();
        drawable.setEndTrim(drawable.endTrim - (fraction * (drawable.endTrim - drawable.startTrim)));

        final long duration = updateAnimation.getDuration();
        final long currentPlayTime = updateAnimation.getCurrentPlayTime();

        // Uses elapsed play time rather than the interpolated fraction, so the blend window
        // follows the clock regardless of the interpolator.
        final float playFraction = (float) currentPlayTime / duration;
        // Blend towards the next color during the last 30% of the animation
        if (drawable.colors.length > 1 && playFraction > 0.7f) {
            // Maps play fraction 0.7 to 1.0 onto 0 to 1; for example, 0.85 gives (0.85 - 0.7) /
            // 0.3 = 0.5, halfway between the two colors.
            final float trim = (playFraction - 0.7f) / .3f;
            final int startColor = drawable.currentColor;
            final int endColor = drawable.colors[(drawable.colorIndex + 1) % drawable.colors.length];
            final int color = (Integer) CircularProgressDrawable.argbEvaluator.evaluate(trim, startColor, endColor);
            drawable.paint.setColor(color);
        }
    }
}
