/*
 * Receives the parsed InfoEntity of a successful memorial-date request and dispatches it through
 * WeInfoRequest as a BasicEvent of type WE_KEY, the type WeInfoActivity listens for.
 */
package com.app.aitu.main.we;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class WeResponseListener implements Response.Listener {
    final WeInfoRequest presenter;

    WeResponseListener(WeInfoRequest presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onResponse(Object response) {
        // The response must be an InfoEntity; the cast fails for any other type.
        deliverResult((InfoEntity) response);
    }

    /**
     * 获取成功之后分发事件
     * 
     * @param entity
     */
    public void deliverResult(InfoEntity entity) {

        AppLog.error("打印获取的数据", entity.toString() + "*----------------------");
        BasicEvent e = new BasicEvent(WeInfoRequest.WE_KEY);
        e.setData(entity);
        presenter.dispatch(e);

    }
}
