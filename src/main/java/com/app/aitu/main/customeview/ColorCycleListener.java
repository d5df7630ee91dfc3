/*
 * Listener that, each time a run ends without being cancelled, calls storeOriginals on the
 * drawable, moves to the next palette color, applies it to the paint and starts the sweep
 * animation again.
 */
package com.app.aitu.main.customeview;

import com.nineoldandroids.animation.Animator;

class ColorCycleListener implements Animator.AnimatorListener {
    final CircularProgressDrawable drawable;
    /**
     * Cleared on start and set on cancel, so a cancelled run neither advances the color nor
     * restarts the sweep.
     */
    boolean cancelled = false;

    ColorCycleListener(CircularProgressDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            drawable.storeOriginals();
            // Wraps around the palette: with three colors, index 2 becomes (2 + 1) % 3 = 0.
            drawable.colorIndex = (drawable.colorIndex + 1) % drawable.colors.length;
            drawable.currentColor = drawable.colors[drawable.colorIndex];
            drawable.paint.setColor(drawable.currentColor);
            drawable.sweepAnimator.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
