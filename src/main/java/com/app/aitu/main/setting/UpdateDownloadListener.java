/*
 * Right-button handler for the update prompt that starts the library download for the update
 * response it was created with; it does not dismiss the dialog itself.
 */
package com.app.aitu.main.setting;

import com.flyco.dialog.listener.OnBtnRightClickL;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

class UpdateDownloadListener implements OnBtnRightClickL {
    final SettingPresenter presenter;
    private final UpdateResponse updateResponse;

    UpdateDownloadListener(SettingPresenter settingPresenter, UpdateResponse updateResponse) {
        presenter =settingPresenter;
        this.updateResponse =updateResponse;
    }

    @Override
    public void onBtnRightClick() {
        UmengUpdateAgent.startDownload(presenter.context, updateResponse);
    }
}
