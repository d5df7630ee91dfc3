/*
 * Lays out children as a plain RelativeLayout, then moves each visible, vertically centered child
 * by half of top padding minus bottom padding. The padding flag starts on, and changing it
 * requests a new layout, so the shift is added or dropped on the next layout pass.
 */
package com.app.aitu.main.customeview.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ExtendRelativeLayout extends RelativeLayout {
    /**
     * When false, onLayout leaves every child exactly where RelativeLayout placed it.
     */
    private boolean considerPadding = true;

    public ExtendRelativeLayout(Context context) {
        super(context);
    }

    public ExtendRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Requests layout only when the value actually changes, because the offset is applied inside
     * onLayout.
     */
    public void setLayoutConsiderPadding(boolean layoutConsiderPadding) {
        if (considerPadding != layoutConsiderPadding) {
            this.considerPadding = layoutConsiderPadding;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!considerPadding) {
            return;
        }

        // Shift vertically centered children by half the difference between top and bottom padding
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View v = getChildAt(i);
            // GONE children are not placed, so they are skipped.
            if (v.getVisibility() == View.GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            int[] rules = lp.getRules();

            int verticalOffset = 0;
            // A rule slot is nonzero when that rule is set, so only children centered in the
            // parent or vertically are moved.
            if (rules[RelativeLayout.CENTER_IN_PARENT] != 0 || rules[RelativeLayout.CENTER_VERTICAL] != 0) {
                // Example: top padding 50 and bottom 10 give 20 pixels down; a larger bottom
                // padding gives a negative offset that moves the child up, and integer division
                // drops half pixels, so 5 and 0 give 2.
                verticalOffset = (getPaddingTop() - getPaddingBottom()) / 2;
            }

            if (verticalOffset != 0) {
                v.offsetTopAndBottom(verticalOffset);
            }
        }
    }
}
