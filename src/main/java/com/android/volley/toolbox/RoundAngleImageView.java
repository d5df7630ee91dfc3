/*
 * ImageView that clips its drawing to a rounded rectangle, with one radius for the top corners and
 * one for the bottom. Either setRoundRadius overload sets the radii, and draw builds a new clip
 * path from them on each call. A zero top radius leaves the drawing unclipped. On API 11 to 20 the
 * view draws into a software layer, so the path clip applies on its canvas.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RoundAngleImageView extends ImageView {

    private float topRadiusX = 0;//四个角的圆角半径
    private float topRadiusY = 0;
    private float bottomRadiusX = 0;
    private float bottomRadiusY = 0;

    /**
     * 设定圆角半径
     *
     * @param topRadius
     * @param bottomRadius
     */
    public void setRoundRadius(float topRadius, float bottomRadius) {
        // Each radius is used on both the x and y axis of its corners, so each corner is a
        // circular arc.
        this.topRadiusX = topRadius;
        this.topRadiusY = topRadius;
        this.bottomRadiusX = bottomRadius;
        this.bottomRadiusY = bottomRadius;
    }

    /**
     * API 11~20 使用软件绘制层
     */
    public RoundAngleImageView(Context context) {
        super(context);
        if (android.os.Build.VERSION.SDK_INT > 10 && android.os.Build.VERSION.SDK_INT < 21)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (android.os.Build.VERSION.SDK_INT > 10 && android.os.Build.VERSION.SDK_INT < 21)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor, so inflated views get the same layer
        // setting.
        this(context, attrs, 0);
    }

    /**
     * 设定圆角半径
     *
     * @param radius
     */
    public void setRoundRadius(float radius) {
        this.topRadiusX = radius;
        this.topRadiusY = radius;
        this.bottomRadiusX = radius;
        this.bottomRadiusY = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        // topRadiusY alone decides whether to clip: with setRoundRadius(0, 12) the view draws
        // unclipped and the bottom radius has no effect.
        if (topRadiusY != 0) {
            Path path = new Path();
            int width = getWidth();
            int height = getHeight();
            RectF rect = new RectF(0, 0, width, height);
            // Path.addRoundRect reads x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. The first two pairs take the top radius and the last two take the
            // bottom radius.
            float[] radius = new float[]{topRadiusX, topRadiusY, topRadiusX, topRadiusY, bottomRadiusX, bottomRadiusY, bottomRadiusX, bottomRadiusY};
            path.addRoundRect(rect, radius, Path.Direction.CW);
            /**
             * 剪切画布，剪切后只显示圆角区域
             */
            canvas.clipPath(path);
            //开启抗锯齿和位图过滤
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
            // Background and image are both painted inside the clip, so both get the rounded
            // corners.
            super.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

}
