/*
 * Access to a host's title view, content view, context and child views, plus setting a custom view
 * and resetting.
 */
package com.app.aitu.main.imageload;

import android.content.Context;
import android.view.View;

public interface ViewHost {

    View getTitleView();

    Context getHostContext();

    View getContentView();

    View findChildView(int resid);

    void setCustomView(View v);

    void reset();

}
