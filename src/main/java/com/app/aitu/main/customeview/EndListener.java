/*
 * Listener on the drawable's end animator that, when the animation finishes, removes itself and
 * calls the drawable's end callback if one is set.
 */
package com.app.aitu.main.customeview;

import com.nineoldandroids.animation.Animator;

class EndListener implements Animator.AnimatorListener {
    final CircularProgressDrawable drawable;
    EndListener(CircularProgressDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Because the listener removes itself, a later run of the same animator will not call the
        // callback again unless the listener is added back.
        drawable.endAnimator.removeListener(this);
        if (drawable.endCallback != null) drawable.endCallback.onEnd(drawable);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
