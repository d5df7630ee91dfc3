/*
 * Listener on a restart animation that marks the drawable as running when it starts. If the run
 * ends without being cancelled, it clears the restarting flag, calls resetOriginals and starts the
 * rotation animation.
 */
package com.app.aitu.main.customeview;

import com.nineoldandroids.animation.Animator;

class RestartListener implements Animator.AnimatorListener {
    final CircularProgressDrawable drawable;
    boolean cancelled = false;

    RestartListener(CircularProgressDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        cancelled = false;
        drawable.isRunning = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            // Clearing this flag switches SweepListener from growing the end trim from zero to
            // growing it from the start trim.
            drawable.restarting = false;
            drawable.resetOriginals();
            drawable.rotateAnimator.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
