// Stand-in for FlycoDialog's BottomBaseDialog: a BaseDialog shown at the bottom of the screen, full width.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

	public BottomBaseDialog(Context context, View animateView) {
		// animateView is ignored, unlike FlycoDialog, which animates that view behind the sheet.
		super(context);
	}

	public BottomBaseDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setGravity(Gravity.BOTTOM);
	}
}
