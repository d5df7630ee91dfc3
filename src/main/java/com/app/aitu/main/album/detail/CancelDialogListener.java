/*
 * Right-button handler for the delete confirmation dialog; it only dismisses the dialog the
 * mediator is holding.
 */
package com.app.aitu.main.album.detail;

import com.flyco.dialog.listener.OnBtnRightClickL;

class CancelDialogListener implements OnBtnRightClickL {
	final ImageDetailMediator mediatior;

	CancelDialogListener(ImageDetailMediator mediator) {
		this.mediatior = mediator;
	}
	@Override
	public void onBtnRightClick() {
		mediatior.confirmDialog.dismiss();
	}
}
