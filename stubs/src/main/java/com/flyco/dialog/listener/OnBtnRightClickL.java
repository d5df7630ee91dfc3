// Stand-in for FlycoDialog's OnBtnRightClickL: told when the right button of a MaterialDialog is tapped.
package com.flyco.dialog.listener;

public interface OnBtnRightClickL {
	void onBtnRightClick();
}
