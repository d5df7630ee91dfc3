/*
 * Operations for driving a title bar: setting the title, optionally with a click action, showing
 * or hiding back and left buttons, and setting right-side text, button and click handling.
 */
package com.app.aitu.main.imageload;

import android.view.View;

public interface TitleBarActions {

    void setRightClickListener(View.OnClickListener listener);

    void setTitle(String title);

    void setTitleWithAction(final String title, final View.OnClickListener actionListener);

    void hideTitle();

    void setLeftText(final String text);

    void showLeftButton();

    void showBackButton();

    void hideBackButton();

    void setRightText(final String rightText);

    void setRightButton(String rightBtnTitle, View.OnClickListener clickListener);

    void hideRightButton();

}
