/*
 * Resets the RoundAngleImageView radius to half the shorter side on every size change, so the
 * radius follows the current size; a 120x80 view gets 40.
 */
package com.telnelio.customeview;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.RoundAngleImageView;

/**
 * 圆形图片（头像）：圆角半径取短边的一半。
 */
public class RoundImageView extends RoundAngleImageView {

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setRoundRadius(Math.min(w, h) / 2f);
	}
}
