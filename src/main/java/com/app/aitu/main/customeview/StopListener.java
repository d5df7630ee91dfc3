/*
 * Listener on a stopping animation that sets the drawable's alpha to zero whenever the run ends,
 * and stops the drawable only if the run was not cancelled.
 */
package com.app.aitu.main.customeview;

import com.nineoldandroids.animation.Animator;

class StopListener implements Animator.AnimatorListener {
    final CircularProgressDrawable drawable;
    private boolean cancelled;

    StopListener(CircularProgressDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Alpha is cleared before the cancel check, so even a cancelled run ends with the drawable
        // invisible.
        drawable.setAlpha(0.0F);
        if (!cancelled) {
            drawable.stop();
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
