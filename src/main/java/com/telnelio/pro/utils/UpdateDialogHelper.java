package com.telnelio.pro.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.aitu.main.dao.AppInfoEntity;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;

/**
 * 根据服务器返回的版本信息提示更新：左键取消，右键打开新版本的下载地址
 */
public class UpdateDialogHelper implements OnBtnLeftClickL, OnBtnRightClickL {

	private final AppInfoEntity info;
	private final Context context;
	private Dialog dialog;

	private UpdateDialogHelper(AppInfoEntity info, Context context) {
		this.info = info;
		this.context = context;
	}

	public static void showUpdateDialog(AppInfoEntity info, Context context) {
		if (!info.isCanUpdate()) {
			ToastUtils.showToast("已是最新版本", context);
			return;
		}
		UpdateDialogHelper helper = new UpdateDialogHelper(info, context);
		helper.dialog = DialogFactory.showCancelUpdateDialog(context, helper, helper, info.getDescription());
	}

	@Override
	public void onBtnLeftClick() {
		dialog.dismiss();
	}

	@Override
	public void onBtnRightClick() {
		dialog.dismiss();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getFilePath())));
	}
}
