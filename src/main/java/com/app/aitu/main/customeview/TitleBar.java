/*
 * Finds the shared title-bar views once in a page's root and changes them right away through
 * setters that return the same instance for chaining. build must come after the setters, because
 * it decides visibility from whatever content the views hold at that moment. The get and find
 * methods look views up again in a root passed by the caller, and three of them reach views that
 * are not kept in fields.
 */
package com.app.aitu.main.customeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.aitu.R;

/**
 * 标题栏：在页面根布局里找到共用标题栏的控件，链式设置标题、颜色、图标、文字和点击监听。
 * 设置立即生效；build() 收尾时隐藏没有设置内容的图标和文字。几个方法名是同一设置的别名。
 */
public class TitleBar {
	private final TextView titleView;
	private final ImageView leftIcon;
	private final ImageView rightIcon;
	private final TextView leftText;
	private final TextView rightText;

	/**
	 * Every id must exist under root; a missing view leaves its field null and the first call that
	 * touches it throws NullPointerException.
	 */
	public TitleBar(View root) {
		titleView = (TextView) root.findViewById(R.id.titlebar_tv_title);
		leftIcon = (ImageView) root.findViewById(R.id.titlebar_iv_left);
		rightIcon = (ImageView) root.findViewById(R.id.titlebar_iv_right);
		leftText = (TextView) root.findViewById(R.id.titlebar_tv_left);
		rightText = (TextView) root.findViewById(R.id.titlebar_tv_right);
	}

	public TitleBar setTitle(String title) {
		titleView.setText(title);
		return this;
	}

	public TitleBar setTitle(int resId) {
		titleView.setText(resId);
		return this;
	}

	public TitleBar setTitleRes(int resId) {
		return setTitle(resId);
	}

	public TitleBar setTitleText(String title) {
		return setTitle(title);
	}

	public TitleBar setTitleColor(int color) {
		titleView.setTextColor(color);
		return this;
	}

	public TitleBar setTitleTextColor(int color) {
		return setTitleColor(color);
	}

	public TitleBar setLeftImage(int resId) {
		leftIcon.setImageResource(resId);
		return this;
	}

	public TitleBar setLeftIcon(int resId) {
		return setLeftImage(resId);
	}

	public TitleBar setLeftImageResource(int resId) {
		return setLeftImage(resId);
	}

	public TitleBar showLeftIcon(int resId) {
		return setLeftImage(resId);
	}

	/** -1 表示不要图标 */
	public TitleBar setRightImage(int resId) {
		rightIcon.setImageResource(resId);
		return this;
	}

	public TitleBar setRightIcon(int resId) {
		return setRightImage(resId);
	}

	public TitleBar setRightImageResource(int resId) {
		return setRightImage(resId);
	}

	public TitleBar showRightIcon(int resId) {
		return setRightImage(resId);
	}

	public TitleBar setLeftText(String text) {
		leftText.setText(text);
		return this;
	}

	public TitleBar setRightText(String text) {
		rightText.setText(text);
		return this;
	}

	public TitleBar setLeftClickListener(View.OnClickListener listener) {
		// Only the left icon gets the listener; the left text is not made clickable.
		leftIcon.setOnClickListener(listener);
		return this;
	}

	public TitleBar setOnLeftClickListener(View.OnClickListener listener) {
		return setLeftClickListener(listener);
	}

	/** 右侧图标和右侧文字共用一个监听，按 id（titlebar_iv_right / titlebar_tv_right）区分 */
	public TitleBar setRightClickListener(View.OnClickListener listener) {
		rightIcon.setOnClickListener(listener);
		rightText.setOnClickListener(listener);
		return this;
	}

	public TitleBar setOnRightClickListener(View.OnClickListener listener) {
		return setRightClickListener(listener);
	}

	/** 收尾：没有图片的图标、没有文字的左右文字不显示 */
	public TitleBar build() {
		// An icon given in the layout XML also has a drawable, so it stays visible.
		leftIcon.setVisibility(leftIcon.getDrawable() == null ? View.GONE : View.VISIBLE);
		rightIcon.setVisibility(rightIcon.getDrawable() == null ? View.GONE : View.VISIBLE);
		// length() checks the current text, so text from the layout XML keeps the view visible,
		// while an empty string from setLeftText or setRightText hides it.
		leftText.setVisibility(leftText.length() == 0 ? View.GONE : View.VISIBLE);
		rightText.setVisibility(rightText.length() == 0 ? View.GONE : View.VISIBLE);
		return this;
	}

	public TitleBar apply() {
		return build();
	}

	public TitleBar showBackButton() {
		// Runs build alone, so the left icon appears only if it already has a drawable.
		return build();
	}

	// 以下取控件的方法都在传入的根布局里查找，由调用方转换类型

	public View getLeftView(View root) {
		// Searches the root passed here, not the one given to the constructor, and returns null if
		// the id is absent.
		return root.findViewById(R.id.titlebar_iv_left);
	}

	public View getImageView(View root) {
		return getLeftView(root);
	}

	public View getLeftIcon(View root) {
		return getLeftView(root);
	}

	public View getLeftIconView(View root) {
		return getLeftView(root);
	}

	public View getLeftImageView(View root) {
		return getLeftView(root);
	}

	public View findLeftIcon(View root) {
		return getLeftView(root);
	}

	public View getRightView(View root) {
		return root.findViewById(R.id.titlebar_iv_right);
	}

	public View getRightButton(View root) {
		return getRightView(root);
	}

	public View getRightImageView(View root) {
		return getRightView(root);
	}

	public View findRightIcon(View root) {
		return getRightView(root);
	}

	public View findRightTextView(View root) {
		return root.findViewById(R.id.titlebar_tv_right);
	}

	/**
	 * titlebar_rl_right, titlebar_layout and titlebar_ll_badge are kept in no field, so these
	 * lookups are the only way to them.
	 */
	public View getRightLayout(View root) {
		return root.findViewById(R.id.titlebar_rl_right);
	}

	public View findTitleLayout(View root) {
		return root.findViewById(R.id.titlebar_layout);
	}

	public View findBadgeContainer(View root) {
		return root.findViewById(R.id.titlebar_ll_badge);
	}
}
