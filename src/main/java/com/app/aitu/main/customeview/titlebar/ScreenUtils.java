/*
 * Caches the display density and the screen's short and long side in pixels on the first init
 * call, and offers dp/px conversion, status bar height and a view alpha setter. The conversions
 * and the status bar fallback read the cached density, so init must run before them; until then
 * every cached value is -1.
 */
package com.app.aitu.main.customeview.titlebar;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;

public class ScreenUtils {
    /**
     * -1 means not yet read; init checks it so only its first call reads the display metrics.
     */
    private static float density = -1;
    private static int shortSide = -1;
    private static int longSide = -1;

    public static void init(Context context) {
        if (density == -1) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            density = dm.density;
            // Sides are sorted by length, so the cached values are the same whichever orientation
            // the screen had at init.
            if (dm.widthPixels < dm.heightPixels) {
                shortSide = dm.widthPixels;
                longSide = dm.heightPixels;
            } else {
                longSide = dm.widthPixels;
                shortSide = dm.heightPixels;
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        // Looks up the platform dimension by name; id 0 means not found, and then, or when the
        // size is not positive, 25 dp is used.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        if (result <= 0) {
            result = ScreenUtils.dpToPx(25);
        }

        return result;
    }

    public static float getDensity() {
        return density;
    }

    public static int getShortSide() {
        return shortSide;
    }

    public static int getLongSide() {
        return longSide;
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15, and 1 dp at density 2.75
        // gives 3.
        return Math.round(dp * getDensity());
    }

    public static int pxToDp(float px) {
        return Math.round(px / getDensity());
    }

    public static void setViewAlpha(View view, float alpha) {
        if (view == null) {
            return;
        }
        // View.setAlpha exists from API level 11; before that, a zero-length AlphaAnimation from
        // alpha to alpha with fillAfter keeps the view drawn at that alpha.
        if (Build.VERSION.SDK_INT >= 11) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnim = new AlphaAnimation(alpha, alpha);
            alphaAnim.setDuration(0);
            alphaAnim.setFillAfter(true);
            view.startAnimation(alphaAnim);
        }
    }

}
