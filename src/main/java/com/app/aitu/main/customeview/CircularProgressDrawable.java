/*
 * Draws an indeterminate progress arc from a few fields: startTrim, drawEndTrim, rotation and the
 * paint. Three ValueAnimators, each running from 0 to 1, feed those fields through helper
 * listeners that reach this drawable through its package-private members. setEndTrim and
 * setRotation invalidate on every change, so each animation frame triggers a fresh draw. start
 * resets the arc and the color before launching the sweep, and stop cancels all three animators
 * together.
 */
package com.app.aitu.main.customeview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 不确定进度的圆弧。一轮分两步：sweepAnimator 让弧头从 startTrim 伸到 endTrim（SweepListener，
 * 结束时由 RestartListener 接上旋转）；rotateAnimator 转一整圈，同时弧头缩回、颜色渐变到下一种
 * （RotationListener、ColorListener，结束时由 ColorCycleListener 换色并重新伸展）。
 * progressiveStop 用 endAnimator 淡出后停止（FadeListener、StopListener、EndListener）。
 */
public class CircularProgressDrawable extends Drawable implements Animatable {
	/**
	 * Static and package-visible, so all instances and their listeners share one evaluator for
	 * blending ARGB colors.
	 */
	static final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
	/** 弧最长占 3/4 圈 */
	private static final float MAX_SWEEP = 0.75f;

	public interface OnEndListener {
		void onEnd(CircularProgressDrawable drawable);
	}

	final int[] colors;
	/**
	 * Index into colors and the color now painted; start sets both back to the first entry.
	 */
	int colorIndex;
	int currentColor;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** 本轮弧的起点和伸展目标，按整圈的比例 */
	float startTrim;
	float endTrim;
	boolean restarting;
	boolean isRunning;
	final ValueAnimator sweepAnimator;
	final ValueAnimator rotateAnimator;
	final ValueAnimator endAnimator;
	OnEndListener endCallback;

	private final float strokeWidth;
	private final RectF oval = new RectF();
	/** 当前画到的弧头 */
	private float drawEndTrim;
	/**
	 * Degrees turned around the oval's center in draw, added on top of the startTrim offset.
	 */
	private float rotation;

	public CircularProgressDrawable(int[] colors, float strokeWidth) {
		this.colors = colors;
		this.strokeWidth = strokeWidth;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setStrokeCap(Paint.Cap.ROUND);
		resetOriginals();

		// The sweep, rotate and end animators all run 0 to 1, so listeners can treat the value as
		// a fraction; their durations of 600, 1200 and 200 ms set the pace of each phase.
		sweepAnimator = ValueAnimator.ofFloat(0f, 1f);
		sweepAnimator.setDuration(600);
		// Decelerating eases the end of each sweep.
		sweepAnimator.setInterpolator(new DecelerateInterpolator());
		sweepAnimator.addUpdateListener(new SweepListener(this));
		sweepAnimator.addListener(new RestartListener(this));

		rotateAnimator = ValueAnimator.ofFloat(0f, 1f);
		rotateAnimator.setDuration(1200);
		// Linear timing keeps the rotation value advancing evenly through the turn.
		rotateAnimator.setInterpolator(new LinearInterpolator());
		rotateAnimator.addUpdateListener(new RotationListener(this));
		rotateAnimator.addUpdateListener(new ColorListener(this));
		rotateAnimator.addListener(new ColorCycleListener(this));

		endAnimator = ValueAnimator.ofFloat(0f, 1f);
		endAnimator.setDuration(200);
		endAnimator.addUpdateListener(new FadeListener(this));
		endAnimator.addListener(new StopListener(this));
	}

	void setEndTrim(float endTrim) {
		drawEndTrim = endTrim;
		invalidateSelf();
	}

	void setRotation(float rotation) {
		this.rotation = rotation;
		invalidateSelf();
	}

	/** 弧已缩回：下一段从当前弧头开始伸展 */
	void storeOriginals() {
		// The modulo wraps a head past a full turn back into 0..1: drawEndTrim 1.25 gives
		// startTrim 0.25 and endTrim 1.0, so endTrim itself can exceed 1.
		startTrim = drawEndTrim % 1f;
		endTrim = startTrim + MAX_SWEEP;
	}

	/** 回到初始的弧段和角度 */
	void resetOriginals() {
		startTrim = 0f;
		endTrim = MAX_SWEEP;
		rotation = 0f;
	}

	void setAlpha(float alpha) {
		// Maps a 0..1 fraction onto the 0..255 paint alpha; 0.5 gives 127 after truncation.
		setAlpha((int) (alpha * 255));
	}

	@Override
	public void start() {
		if (isRunning) {
			return;
		}
		restarting = true;
		resetOriginals();
		// With drawEndTrim equal to startTrim the sweep angle is zero, so no arc shows until the
		// sweep animator moves the head.
		drawEndTrim = 0f;
		colorIndex = 0;
		// colors must hold at least one entry, or this index throws.
		currentColor = colors[0];
		paint.setColor(currentColor);
		sweepAnimator.start();
	}

	@Override
	public void stop() {
		isRunning = false;
		// All three are cancelled because any phase may be active; the invalidate then redraws
		// with the last trim and rotation.
		sweepAnimator.cancel();
		rotateAnimator.cancel();
		endAnimator.cancel();
		invalidateSelf();
	}

	/** 淡出后停止，结束时回调 callback（可为 null） */
	public void progressiveStop(OnEndListener callback) {
		endCallback = callback;
		endAnimator.addListener(new EndListener(this));
		endAnimator.start();
	}

	@Override
	public boolean isRunning() {
		return isRunning;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		// Half the shorter side minus half the stroke keeps the stroke's outer edge inside the
		// bounds: 100x80 bounds with a 9px stroke give 40 - 4.5 = 35.5.
		float radius = Math.min(bounds.width(), bounds.height()) / 2f - strokeWidth / 2f;
		oval.set(bounds.exactCenterX() - radius, bounds.exactCenterY() - radius,
				bounds.exactCenterX() + radius, bounds.exactCenterY() + radius);
		// Save and restore keep the rotation from affecting anything drawn on the canvas
		// afterwards.
		canvas.save();
		canvas.rotate(rotation, oval.centerX(), oval.centerY());
		// Trims are fractions of a turn and -90 puts trim 0 at twelve o'clock: startTrim 0.25 and
		// drawEndTrim 0.75 start at 0° (three o'clock) and sweep 180° clockwise.
		canvas.drawArc(oval, startTrim * 360 - 90, (drawEndTrim - startTrim) * 360, false, paint);
		canvas.restore();
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		// Translucent because only the arc is painted and the paint alpha can fade it.
		return PixelFormat.TRANSLUCENT;
	}
}
