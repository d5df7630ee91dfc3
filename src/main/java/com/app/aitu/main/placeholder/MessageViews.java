/*
 * Shows placeholder states in place of a content view. Each show method inflates a fresh layout
 * through the ViewSwitcher, fills in its text and icon, makes it clickable if a listener is given,
 * and swaps it into the content view's slot. reset puts the original view back. Every call
 * inflates a new view, so a view from an earlier call is replaced, never reused.
 */
package com.app.aitu.main.placeholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.pro.utils.DataUtils;
import com.app.aitu.R;

public class MessageViews {

    private ViewSwitcher viewSwitcher;

    public MessageViews(ViewSwitcher viewSwitcher) {
        this.viewSwitcher = viewSwitcher;
    }

    /**
     * Wraps the given view, which becomes the slot that every state view replaces.
     */
    public MessageViews(View view) {
        this(new ViewSwitcher(view));
    }

    public void showNetworkError(View.OnClickListener clickListener) {
        View errorView = viewSwitcher.findChildView(R.layout.error_message);
        TextView errorMsg = (TextView) errorView.findViewById(R.id.message_info);
        errorMsg.setText(viewSwitcher.getHostContext().getResources().getString(R.string.common_no_network_msg));
        ImageView messageIcon = (ImageView) errorView.findViewById(R.id.message_icon);
        messageIcon.setImageResource(R.drawable.ic_exception);
        // A null listener leaves the placeholder without a click handler.
        if (clickListener != null)
            errorView.setOnClickListener(clickListener);
        viewSwitcher.setCustomView(errorView);
    }

    public void showErrorMessage(String msg, View.OnClickListener clickListener) {
        View errorView = viewSwitcher.findChildView(R.layout.error_message);
        TextView errorMsg = (TextView) errorView.findViewById(R.id.message_info);
        // A null or empty msg falls back to the common_error_msg string resource.
        if (!DataUtils.isNullOrEmpty(msg)) {		
        	errorMsg.setText(msg);
        } else {
        	errorMsg.setText(viewSwitcher.getHostContext().getResources().getString(R.string.common_error_msg));
        }
        ImageView messageIcon = (ImageView) errorView.findViewById(R.id.message_icon);
        messageIcon.setImageResource(R.drawable.ic_error);
        if (clickListener != null)
            errorView.setOnClickListener(clickListener);
        viewSwitcher.setCustomView(errorView);
    }

    public void showEmptyMessage(String msg, View.OnClickListener clickListener) {
        View emptyView = viewSwitcher.findChildView(R.layout.empty_message);
        TextView emptyMsg = (TextView) emptyView.findViewById(R.id.message_info);
        if (!DataUtils.isNullOrEmpty(msg)) {		
	        emptyMsg.setText(msg);
        } else {
            emptyMsg.setText(viewSwitcher.getHostContext().getResources().getString(R.string.common_empty_msg));
        }
        if (clickListener != null)
            emptyView.setOnClickListener(clickListener);
        viewSwitcher.setCustomView(emptyView);
    }

    public void showLoading(String msg) {
        View loadlingView = viewSwitcher.findChildView(R.layout.loading_message);
        // With no message, the loading_msg text from the inflated layout stays as it is.
        if (!DataUtils.isNullOrEmpty(msg)) {
            TextView loadingMsg = (TextView) loadlingView.findViewById(R.id.loading_msg);
            loadingMsg.setText(msg);
        }
        viewSwitcher.setCustomView(loadlingView);
    }

    public void reset() {
        viewSwitcher.reset();
    }
}
