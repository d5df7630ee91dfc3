/*
 * Left-button handler for the update prompt that only dismisses whatever dialog the presenter
 * currently holds.
 */
package com.app.aitu.main.setting;

import com.flyco.dialog.listener.OnBtnLeftClickL;

class CancelUpdateListener implements OnBtnLeftClickL {
    final SettingPresenter presenter;

    CancelUpdateListener(SettingPresenter settingPresenter) {
        presenter =settingPresenter;
    }

    @Override
    public void onBtnLeftClick() {
        presenter.dialog.dismiss();
    }
}
