/*
 * Dialog with two modes, both built from one layout and chosen by type. Type 0 swings in and shows
 * three text choices, month, year and no. Each choice has its own listener that passes the click
 * to the supplied click listener and then dismisses the dialog. Any other type shows only a
 * circular progress bar. setUiBeforShow uses the text views found in onCreateView, so onCreateView
 * must run first.
 */
package com.app.aitu.main.customeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.aitu.R;
import com.flyco.animation.Attention.Swing;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class RemindDialog extends BaseDialog {
    private String message;
    private TextView tvMonth;
    private TextView tvYear;
    private TextView tvNo;
    private LinearLayout containers;
    /**
     * Package-visible so the three choice listeners can reach it; they pass it the clicked view,
     * so the caller can tell the choices apart by view id.
     */
    View.OnClickListener clickListener;
    private int type;
    private CircularProgressBar progressBar;

    public RemindDialog(Context context, View.OnClickListener clickListener, int type) {
        super(context);
        this.clickListener = clickListener;
        this.type = type;
    }

    @Override
    public View onCreateView() {
        // Both modes use 85% of the width, and only type 0 gets the swing animation.
        if (type == 0) {
            widthScale(0.85f);
            showAnim(new Swing());
        } else {
            widthScale(0.85f);
        }
        View inflate = View.inflate(context, R.layout.dialog_remind, null);
        if (type == 0) {
            containers = (LinearLayout) inflate.findViewById(R.id.dialog_tvx_containers);
            tvMonth = (TextView) inflate.findViewById(R.id.dialog_remind_month);
            tvYear = (TextView) inflate.findViewById(R.id.dialog_remind_year);
            tvNo = (TextView) inflate.findViewById(R.id.dialog_remind_no);
            containers.setVisibility(View.VISIBLE);
        } else {
            progressBar = (CircularProgressBar) inflate.findViewById(R.id.loading_progress);
            progressBar.setVisibility(View.VISIBLE);
        }
        // White background with 5dp rounded corners; the radius is converted to pixels for the
        // screen density.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return inflate;
    }

    @Override
    public boolean setUiBeforShow() {
        // Only type 0 has choice buttons; in the progress mode the text views are never looked up,
        // so they must not be used.
        if (type == 0) {
            tvMonth.setOnClickListener(new MonthClickListener(this));
            tvYear.setOnClickListener(new YearClickListener(this));
            tvNo.setOnClickListener(new NoClickListener(this));
        }
        return false;
    }

    public String getMessage() {
        return message;
    }

}
