/*
 * Builds the about page on an already inflated root: a title bar whose back button closes the
 * hosting activity, an icon that Glide loads with rounded corners, and a label with the app name
 * and version. All work happens in the constructor, so the root must already hold the title bar
 * and the about_app and about_icon views.
 */
package com.app.aitu.main.about;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.customeview.RoundedCornersTransform;
import com.telnelio.pro.utils.PackageUtils;
import com.app.aitu.R;
import com.app.aitu.main.customeview.TitleBar;
import com.telnelio.event.EventDispatcher;
import com.bumptech.glide.Glide;

public class AboutPageView extends EventDispatcher implements OnClickListener {

    private TitleBar titleBar;
    private View rootView;
    private FragmentActivity activity;
    public Context context;

    private TextView infoText;
    private ImageView iconView;


    public AboutPageView(Context cxt, View rootView) {
        // The cast requires the passed context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        this.activity = (FragmentActivity) cxt;
        this.context = cxt;
        this.rootView = rootView;
        initViews(); // 初始化界面
    }

    private void setupTitleBar() {
        //标题栏信息
        titleBar = new TitleBar(rootView);

        titleBar.setTitle("关于爱途")
                .setLeftIcon(R.drawable.titlebar_noscroll_left_btn)
                .setLeftClickListener(this)
                .showBackButton();
    }

    private void initViews() {
        setupTitleBar();

        //安装应用程序的基本信息
        infoText = (TextView) rootView.findViewById(R.id.about_app);
        iconView = (ImageView) rootView.findViewById(R.id.about_icon);

        Glide.with(context)
                .load(R.drawable.about_icon)
                .transform(new RoundedCornersTransform(context, 5)) // 设置圆角
                .crossFade(100) // 动画加载
                .into(iconView);

        // The text is the app name, two spaces, V plus the version name, two spaces, then a fixed
        // suffix. For example, name Foo and version 1.2 give "Foo  V1.2  build6".
        infoText.setText(PackageUtils.getAppName(context)+"  V"+PackageUtils.getVersionName(context)+"  "+"build6");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_iv_left:
                activity.finish();
                break;
        }
    }
}
