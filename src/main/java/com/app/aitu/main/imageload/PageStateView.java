/*
 * Operations a screen offers for loading, error, empty and message states.
 */
package com.app.aitu.main.imageload;

public interface PageStateView {

    void setEmptyText(String emptyText);

    void showLoading();

    void showError(String errorText);

    void hideLoading();

    void showMessage(String msg);


}
