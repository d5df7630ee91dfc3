/*
 * SMS SDK event callback tied to a RegisterActivity; afterEvent ignores every event.
 */
package com.app.aitu.main.register;

import cn.smssdk.EventHandler;

class RegisterSmsCallback extends EventHandler {
    final RegisterActivity activity;

    RegisterSmsCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
    }
}
