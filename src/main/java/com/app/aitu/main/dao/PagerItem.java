/*
 * Wraps a single int resource id, which is set through the constructor or setResId and read back
 * with getResId.
 */
package com.app.aitu.main.dao;

public class PagerItem {
    private int mResId;

    public int getResId() {
        return mResId;
    }

    public void setResId(int mResId) {
        this.mResId = mResId;
    }

    @Override
    public String toString() {
        return "PagerItem [mResId=" + mResId + "]";
    }

    public PagerItem(int resId) {
        mResId = resId;
    }
}
