/*
 * RelativeLayout that logs every size change and passes the new and old width and height to a
 * listener, if one is registered through setOnSizeChangedListener; measuring and layout are left
 * to RelativeLayout.
 */
package com.app.aitu.main.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.telnelio.pro.utils.AppLog;

public class CustomRelativeLayout extends RelativeLayout {


    public CustomRelativeLayout(Context context) {
        super(context);
    }


    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed,left, top, right, bottom);

    }
    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        AppLog.error(CustomRelativeLayout.class.getSimpleName(),"onSizeChanged");
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // The listener is called only after RelativeLayout has handled the change, and only when
        // one is set.
        if(sizeChangedListener!=null){
            sizeChangedListener.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        }
    }

    /**
     * Only one listener is held: setting another replaces it, and setting null stops
     * notifications.
     */
    private OnSizeChangedListener sizeChangedListener;
    public void setOnSizeChangedListener(OnSizeChangedListener listener){
        this.sizeChangedListener = listener;
    }

    /**
     * Callback that receives the new size first and then the old size, in the same order as
     * onSizeChanged.
     */
    public interface OnSizeChangedListener{
        public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight);
    }
}
