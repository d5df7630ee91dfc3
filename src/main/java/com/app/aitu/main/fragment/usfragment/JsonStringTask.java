/*
 * Runnable that, when run, has the held UsDataModel dispatch a fresh "Get_JsonString" event; every
 * run builds a new event object.
 */
package com.app.aitu.main.fragment.usfragment;

import com.telnelio.event.BasicEvent;

/**
 * disptch 任务
 */
class JsonStringTask implements Runnable {
    final UsDataModel loader;

    JsonStringTask(UsDataModel loader) {
        this.loader = loader;
    }

    public void run() {
        loader.dispatch(new BasicEvent("Get_JsonString"));
    }
}
