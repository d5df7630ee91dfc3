// Stand-in for FlycoDialog's OnBtnLeftClickL: told when the left button of a MaterialDialog is tapped.
package com.flyco.dialog.listener;

public interface OnBtnLeftClickL {
	void onBtnLeftClick();
}
