/*
 * Decides where the app goes after the splash screen, and starts doing so as soon as it is
 * constructed. On a first launch it opens the welcome screen at once; otherwise it posts itself on
 * the given Handler, and after the delay run calls navigateNext, which opens login when the user
 * id is -1 or the main screen otherwise. The activity is finished in every route, and the host
 * must remove the Handler's callbacks when destroyed.
 */
package com.app.aitu.main.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.MainActivity;
import com.app.aitu.main.dao.ReceiveEntity;
import com.app.aitu.main.login.LoginActivity;
import com.app.aitu.main.welcome.WelcomeActivity;

public class SplashLauncher extends EventDispatcher implements View.OnClickListener, Runnable {
    private Handler handler;
    private Intent intent;
    /**
     * Delay in milliseconds before the jump when this is not a first launch.
     */
    private int delayMillis = 3000;
    private ImageView splashImage;
    private FragmentActivity activity;// activity
    public Context context;// activity上下文
    private View rootView;
    private boolean firstLaunch;
    private ReceiveEntity receiveEntity;
    /**
     * -1 means no logged-in user; navigateNext compares against it.
     */
    private long userId = -1;

    public SplashLauncher(Context context, View rootView, Handler handler, ReceiveEntity receiveEntity) {
        activity = (FragmentActivity) context;
        this.context = context;
        this.rootView = rootView;
        this.handler = handler;
        this.receiveEntity = receiveEntity;
        this.initAndRoute();// 可以说是既是初始化，也是路由管理员。
    }


    //初始化布局视图等 ， 路由到下一个界面
    private void initAndRoute() {
        splashImage = (ImageView) rootView.findViewById(R.id.splash_img);
        Intent welcomeIntent = new Intent();
        // With no stored flag, the launch counts as a first launch.
        firstLaunch = (Boolean) UserPrefs.getValue(activity, "Boolean", "first_launch", true);
        userId = UserPrefs.getUserId(context);
        AppLog.error("打印获取的ID", userId + "--------------------");

        if (firstLaunch){
            welcomeIntent.setClass(context, WelcomeActivity.class);
            context.startActivity(welcomeIntent);
            activity.finish();
        } else {
            this.scheduleJump();
        }
    }

    protected void navigateNext() {
        Log.e("执行了", "呵呵");
        // Example: a stored id of -1 leads to LoginActivity; any other id, say 42, leads to
        // MainActivity.
        if (-1 == userId) {

            intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            intent = new Intent();
            if (receiveEntity != null) {
                Log.e("打印传递的数据SplashMediator", receiveEntity.toString());
                Bundle bundle = new Bundle();
                // Forwarded under the same "ReceiveEntity" key that SplashActivity read it from.
                bundle.putSerializable("ReceiveEntity", receiveEntity);// 放入到Activity
                intent.putExtras(bundle);
            } else {
                Log.e("打印传递的数据SplashMediator", "--------");
            }
            intent.setClass(activity, MainActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    private void scheduleJump() {
        // This object is the Runnable, so after delayMillis run calls navigateNext on the
        // Handler's thread.
        handler.postDelayed(this, delayMillis);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void run() {
        navigateNext();
    }

    public void clearBackground() {
        // Null when the layout lacks splash_img; setting null drops the background drawable.
        if (splashImage != null){
            splashImage.setBackground(null);
        }
    }
}
