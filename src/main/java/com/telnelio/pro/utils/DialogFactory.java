/*
 * Builds and immediately shows ready-made dialogs. These are MaterialDialog variants with a
 * flip-swing entry, a fade exit and two labelled buttons, plus a two-item action sheet. Each
 * MaterialDialog method shows the dialog, attaches the caller's left and right listeners, and
 * returns it so the caller can dismiss it. Which listener means "confirm" depends on the method:
 * showConfirmDeleteDialog and showMessageDialog put 确定 on the left, while showCancelConfirmDialog
 * and showCancelUpdateDialog put 取消 on the left.
 */
package com.telnelio.pro.utils;

import android.app.Dialog;
import android.content.Context;

import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.animation.FlipEnter.FlipVerticalSwingEnter;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.MaterialDialog;

/**
 * MaterialDialog统一工厂
 */
public class DialogFactory {

	/**
	 * Content and button labels are fixed, and the title is hidden.
	 */
	public static Dialog showConfirmDeleteDialog(Context context, OnBtnLeftClickL onLeftListener,OnBtnRightClickL onRightListener) {

		FlipVerticalSwingEnter start = new FlipVerticalSwingEnter();
		FadeExit end = new FadeExit();
		MaterialDialog dialog = new MaterialDialog(context);
		dialog.isTitleShow(false).content("确定删除").btnText("确定","取消")
				.showAnim(start).dismissAnim(end).show();

		dialog.setOnBtnLeftClickL(onLeftListener);
		dialog.setOnBtnRightClickL(onRightListener);

		return dialog;
	}
	
	/**
	 * Same as showConfirmDeleteDialog, except that the content and both button labels come from
	 * the caller.
	 */
	public static Dialog showTwoButtonDialog(Context context, OnBtnLeftClickL onLeftListener,OnBtnRightClickL onRightListener,String content,String left,String right) {

		FlipVerticalSwingEnter start = new FlipVerticalSwingEnter();
		FadeExit end = new FadeExit();
		final MaterialDialog dialog = new MaterialDialog(context);
		dialog.isTitleShow(false).content(content).btnText(left,right)
				.showAnim(start).dismissAnim(end).show();

		dialog.setOnBtnLeftClickL(onLeftListener);
		dialog.setOnBtnRightClickL(onRightListener);

		return dialog;
	}
	
	/**
	 * The positive listener goes to the left 确定 button and the negative listener to the right 取消
	 * button.
	 */
	public static Dialog showMessageDialog(Context context, OnBtnLeftClickL onPossitiveListener,OnBtnRightClickL onNegativeListener,String content) {

		FlipVerticalSwingEnter start = new FlipVerticalSwingEnter();
		FadeExit end = new FadeExit();
		
		final MaterialDialog dialog = new MaterialDialog(context);
		dialog.isTitleShow(false).content(content)
				.btnText("确定", "取消").showAnim(start).dismissAnim(end).show();

		dialog.setOnBtnLeftClickL(onPossitiveListener);
		dialog.setOnBtnRightClickL(onNegativeListener);

		return dialog;
	}
	
	/**
	 * The listener receives positions in array order: 0 for 拍照 and 1 for 相册. Unlike the other
	 * methods, no animations are set, and the listener is attached before the sheet is shown.
	 */
	public static ActionSheetDialog showPhotoPickerSheet(Context context,OnOperItemClickL listener) {
		final String[] stringItems = { "拍照", "相册" };
		final ActionSheetDialog dialog = new ActionSheetDialog(context,stringItems, null);
		dialog.isTitleShow(false);
		
		 dialog.setOnOperItemClickL(listener);
		 
		 dialog.show();
		return dialog;
	}

	/**
	 * isTitleShow is never called here, so the title follows MaterialDialog's default. The
	 * negative listener is bound to the left 取消 button.
	 */
	public static MaterialDialog showCancelConfirmDialog(Context context,
			OnBtnLeftClickL onNegativeListener,
			OnBtnRightClickL onPossitiveListener,
			String msg) {
		FlipVerticalSwingEnter start = new FlipVerticalSwingEnter();
		FadeExit end = new FadeExit();
		
		MaterialDialog dialog = new MaterialDialog(context);
		dialog.content(msg).btnText("取消", "确定")
				.showAnim(start).dismissAnim(end).show();

		dialog.setOnBtnLeftClickL(onNegativeListener);
		dialog.setOnBtnRightClickL(onPossitiveListener);

		return dialog;
	}

	/**
	 * Identical to showCancelConfirmDialog, except that the right button reads 更新.
	 */
	public static MaterialDialog showCancelUpdateDialog(Context context,
			OnBtnLeftClickL onNegativeListener,
			OnBtnRightClickL onPossitiveListener,
			String msg) {
		FlipVerticalSwingEnter start = new FlipVerticalSwingEnter();
		FadeExit end = new FadeExit();

		MaterialDialog dialog = new MaterialDialog(context);
		dialog.content(msg).btnText("取消", "更新")
				.showAnim(start).dismissAnim(end).show();

		dialog.setOnBtnLeftClickL(onNegativeListener);
		dialog.setOnBtnRightClickL(onPossitiveListener);

		return dialog;
	}
	
	/**
	 * Like showCancelConfirmDialog but with labels chosen by the caller. Unlike
	 * showTwoButtonDialog, the title is left at its default rather than hidden.
	 */
	public static MaterialDialog showCustomDialog(Context context,
			OnBtnLeftClickL onNegativeListener,
			OnBtnRightClickL onPossitiveListener,
			String msg,String left,String right) {

		FlipVerticalSwingEnter start = new FlipVerticalSwingEnter();
		FadeExit end = new FadeExit();
		
		MaterialDialog dialog = new MaterialDialog(context);
		dialog.content(msg).btnText(left, right)
				.showAnim(start).dismissAnim(end).show();

		dialog.setOnBtnLeftClickL(onNegativeListener);
		dialog.setOnBtnRightClickL(onPossitiveListener);

		return dialog;
	}
}
