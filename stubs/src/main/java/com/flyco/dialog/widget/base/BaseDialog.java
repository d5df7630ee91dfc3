// Stand-in for FlycoDialog's BaseDialog: an android.app.Dialog whose content the subclass builds; widthScale sizes it.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

@SuppressWarnings("unchecked")
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
	protected Context context;
	private float widthScale = 1f;

	public BaseDialog(Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** Builds the content; called once, when the dialog is first shown. */
	public abstract View onCreateView();

	/** Attaches the listeners to the content built by onCreateView. */
	public abstract boolean setUiBeforShow();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * widthScale),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		setUiBeforShow();
	}

	/** Width as a share of the screen width, e.g. 0.85f. */
	public T widthScale(float widthScale) {
		this.widthScale = widthScale;
		return (T) this;
	}

	public T showAnim(BaseAnimatorSet animation) {
		// Animations are not played.
		return (T) this;
	}

	/**
	 * Ignored as well, unlike FlycoDialog, which plays this set on the content before dismissing.
	 */
	public T dismissAnim(BaseAnimatorSet animation) {
		return (T) this;
	}

	protected int dp2px(float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
