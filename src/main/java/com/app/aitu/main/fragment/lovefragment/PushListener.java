/*
 * Volley success callback for a push request. The InfoEntity reply is logged and dispatched
 * through LoveDataLoader as an event before any toast, so listeners receive every reply whatever
 * its code.
 */
package com.app.aitu.main.fragment.lovefragment;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.ToastUtils;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;
import com.telnelio.pro.utils.AppConstants;

/**
 * Dispatches the InfoEntity response as "push_JsonString", then toasts a success.
 */
class PushListener implements Response.Listener{

    final LoveDataLoader fragment;

    PushListener(LoveDataLoader fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        dispatchPush((InfoEntity) o);
    }

    public void dispatchPush(InfoEntity data){
        AppLog.error("onResponse", data.toString()+"--------------------");
        BasicEvent event = new BasicEvent("push_JsonString");
        event.setData(data);
        // Dispatch happens first, so subscribers run even when the code is not OK.
        fragment.dispatch(event);
        // Only a "200" reply toasts success; LoveFragment toasts the failures.
        if (AppConstants.OK_CODE.equals(data.getCode())) {
            // The toast uses the loader's context field rather than a context of its own.
            ToastUtils.showToast("通知成功",fragment.context);
        }
    }
}
