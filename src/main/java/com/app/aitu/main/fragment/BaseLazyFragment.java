/*
 * Delays the first data load until both onActivityCreated and the first setUserVisibleHint(true)
 * have called checkLazyLoad, in either order. Later visibility changes and every resume after the
 * first reach subclasses through onVisibleResume and onVisiblePause. onViewCreated passes the view
 * and an int argument to initView, stores display metrics, then builds a MessageViews placeholder
 * over the subclass's loading target, which the toggle methods switch between loading, error,
 * empty and network-error states.
 */
package com.app.aitu.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.app.aitu.main.placeholder.MessageViews;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public abstract class BaseLazyFragment extends Fragment {

    /**
     * Static, so all instances share it; each onCreate overwrites it with its own class's simple
     * name, leaving the name of the most recently created fragment.
     */
    protected static String TAG = null;

    protected int screenWidth = 0;
    protected int screenHeight = 0;

    protected float density = 0;

    protected Context context = null;
    private boolean firstResume = true;
    /**
     * 首次对用户可见
     */
    private boolean firstVisible = true;
    /**
     * 首次对用户不可见
     */
    private boolean firstHidden = true;

    /**
     * 首个加载条件是否已满足
     */
    private boolean initialized;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A zero layout id falls back to Fragment's own onCreateView.
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), null);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null here, and -1 is passed when the bundle holds no int
        // under getArgumentKey(). initView runs before the helper is built so a subclass can find
        // its loading target view in it.
        initView(view, getArguments().getInt(getArgumentKey(), -1));

        DisplayMetrics dm = AppUtils.getDisplayMetrics((Activity) context);
        density = dm.density;
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        // With a null target no helper exists and every toggle method below throws.
        if (getLoadingTargetView() != null)
            loadingHelper = new MessageViews(getLoadingTargetView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空 mChildFragmentManager
        try {
            // A missing field or denied access is rethrown unchecked, so detach fails instead of
            // continuing with the field still set.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 第一次onResume时直接跳过
        if (firstResume) {
            firstResume = false;
        } else if (getUserVisibleHint()) {
            onVisibleResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
        MobclickAgent.onPageStart("MainScreen");

        if (getUserVisibleHint()) {
            onVisiblePause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible call takes part in the lazy-load check and later ones go to
        // onVisibleResume; likewise the first hidden call goes to the empty onFirstHidden and
        // later ones to onVisiblePause.
        if (isVisibleToUser) {

            if (firstVisible) {
                firstVisible = false;
                checkLazyLoad();
            } else {
                onVisibleResume();
            }
        } else {
            if (firstHidden) {
                firstHidden = false;
                onFirstHidden();
            } else {
                onVisiblePause();
            }
        }
    }

    /**
     * 视图创建和首次可见两个条件都满足后才加载数据
     */
    private synchronized  void checkLazyLoad() {
        // 加载数据
        if (initialized) {
            // The first call only sets initialized and every later call runs onLazyLoad; since the
            // visible hint adds at most one call, a fragment never marked visible loads only if
            // onActivityCreated runs again.
            onLazyLoad();
        } else {
            initialized = true;
        }
    }

    private void onFirstHidden() {

    }

    /**
     * 获取布局的id值
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView(View view, int type);

    /**
     * 当可见时执行方法
     */
    protected abstract void onLazyLoad();

    /**
     * 当可见时resume执行
     */
    protected abstract void onVisibleResume();

    /**
     * 当不可见时执行的方法
     */
    protected abstract void onVisiblePause();

    private MessageViews loadingHelper;

    protected abstract View getLoadingTargetView();

    protected abstract String getArgumentKey();

    protected FragmentManager getFragmentManagerCompat() {
        // Returns the activity's fragment manager, not this fragment's child manager;
        // getActivity() is null once the fragment is detached.
        return getActivity().getSupportFragmentManager();
    }

    protected void showSnackbar(String msg) {
        if (msg != null && !DataUtils.isNullOrEmpty(msg)) {
            Snackbar.make(((Activity) context).getWindow().getDecorView(), msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    protected void toggleLoading(boolean toggle, String hits) {
        // Throws when getLoadingTargetView() returned null or onViewCreated has not run yet; true
        // shows the loading state with the hint, false resets the placeholder. The three toggles
        // below follow the same pattern for the error, empty and network-error states.
        if (loadingHelper == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (toggle) {
            loadingHelper.showLoading(hits);
        } else {
            loadingHelper.reset();
        }
    }

    protected void toggleLoadingAction(boolean toggle, String hits, View.OnClickListener listener) {
        if (loadingHelper == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (toggle) {
            loadingHelper.showErrorMessage(hits, listener);
        } else {
            loadingHelper.reset();
        }
    }

    protected void toggleLoadingRetry(boolean toggle, String hits, View.OnClickListener listener) {
        if (loadingHelper == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (toggle) {
            loadingHelper.showEmptyMessage(hits, listener);
        } else {
            loadingHelper.reset();
        }
    }

    protected void toggleLoadingListener(boolean toggle, View.OnClickListener listener) {
        if (loadingHelper == null) {
            throw new IllegalArgumentException("You must return a right target view for loading" );
        }
        if (toggle) {
            loadingHelper.showNetworkError(listener);
        } else {
            loadingHelper.reset();
        }
    }

}
