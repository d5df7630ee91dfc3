/*
 * Hosts the profile screen: UsHeaderView renders the header, UsDataModel supplies the profile, and
 * this fragment routes the events between them. initView registers for the model's success and
 * error keys plus the header's USERINFO_EVENT, and onDestroyView removes those registrations
 * again. A successful reply is either bound to the header or, when it carries the unauthorized
 * code, shown as a toast before logout. Returning from UserInfoActivity or AddLoveActivity with
 * RESULT_OK, or a visible resume while the CallbackHub flag is set, calls
 * headerView.refreshUserInfo.
 */
package com.app.aitu.main.fragment.usfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.CallbackHub;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.dao.UserInfoEntity;
import com.app.aitu.main.fragment.BaseFragment;
import com.app.aitu.main.userinfo.UserInfoActivity;
import com.telnelio.pro.utils.AppConstants;

public class UsFragment extends BaseFragment implements EventListener, CallbackHub.ToggleListener {

    public static final String TITLE_ARG = "title";

    /**
     * Mirrors the last value passed to onFlagChanged; while it is true, every visible resume
     * refetches the profile.
     */
    private boolean pendingRefresh = false;
    private UsHeaderView headerView;
    private UsDataModel dataModel;
    private View rootView;

    /**
     * Both listeners end in loadUserInfo; the refresh listener is used on the offline path and the
     * retry listener after an error.
     */
    private View.OnClickListener refreshClickListener = new UsRefreshClickListener(this);
    private View.OnClickListener retryClickListener = new UsRetryClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_us;
    }

    @Override
    protected void initView(View rootView, int savedInstanceState) {
        // This field holds the inner container, which serves as the loading target; the header is
        // still built from the full root passed in.
        this.rootView = rootView.findViewById(R.id.us_fragment_containers);
        headerView = new UsHeaderView(getActivity(), rootView, this);
        headerView.addListener(UsHeaderView.USERINFO_EVENT, this);
        dataModel = UsDataModel.getInstance(getActivity());
        dataModel.addListener(UsDataModel.GET_JSON_KEY, this);
        dataModel.addListener(UsDataModel.GET_JSON_ERROR_KEY, this);
        // Makes this fragment CallbackHub's toggle listener, so onFlagChanged receives the flag.
        CallbackHub.getInstance().setToggleListener(this);
    }


    @Override
    protected void onLazyLoad() {
        loadUserInfo();
    }


    final void loadUserInfo() {
        if (NetUtils.isNetworkAvailable(getActivity())) {
            // Shows a loading text before the request goes out; the reply arrives later through
            // onEvent.
            setLeftText("正在加载中...");
            UsDataModel.getInstance(context).fetchUserInfo(getActivity(),
                    AppUtils.longToString(UserPrefs.getUserId(getActivity())));
        } else {
            // When offline no request is sent; instead, tapping the right button reruns
            // loadUserInfo.
            setRightClickListener(refreshClickListener);
        }
    }


    @Override
    protected void onVisibleResume() {
        if (pendingRefresh) {
            if (headerView != null) {
                headerView.refreshUserInfo();
            }
        }

    }

    @Override
    protected void onVisiblePause() {

    }

    @Override
    protected View getLoadingTargetView() {
        return rootView;
    }

    @Override
    public void onEvent(Event event) {
        if (event.getType().equals(UsDataModel.GET_JSON_KEY)) {

            // Only a pull sets the header's flag; a fetch started by refreshUserInfo or
            // loadUserInfo takes the hideRightButton branch.
            if (headerView.isRefreshing()) {
                headerView.setRefreshing(false);
            } else {
                hideRightButton();
            }
            UserInfoEntity userInfoEntity = (UserInfoEntity) event.getData();
            // Calling equals on the constant means a null code just compares false instead of
            // throwing.
            if (AppConstants.UNAUTHORIZED_CODE.equals(userInfoEntity.getmCode())) {
                ToastUtils.showToast(userInfoEntity.getmError(), getActivity());
                AppUtils.logout(getActivity());
            } else {
                headerView.bindUserInfo(userInfoEntity);
            }
        } else if (event.getType().equals(UsDataModel.GET_JSON_ERROR_KEY)) {
            // The spinner stops whether a pull or refreshUserInfo started it; a pull's flag is
            // cleared so that a later pull can start again.
            headerView.stopRefreshing();
            if (headerView.isRefreshing()) {
                headerView.setRefreshing(false);
            } else {
                // Outside a pull, the title offers a retry that reruns loadUserInfo.
                setTitleWithAction(null, retryClickListener);
            }
        } else if (event.getType().equals(UsHeaderView.USERINFO_EVENT)) {
            // Dispatched by a click on the header's head container.
            openUserInfo();
        }
    }


    private void openUserInfo() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), UserInfoActivity.class);
        // The request code brings the result back into onActivityResult's UPDATE_USERINFO branch.
        startActivityForResult(intent, UsHeaderView.UPDATE_USERINFO);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The model is a singleton, so without these removals it would keep this fragment
        // reachable and keep sending events to it after its view is gone.
        headerView.removeListener(UsHeaderView.USERINFO_EVENT, this);
        dataModel.removeListener(UsDataModel.GET_JSON_KEY, this);
        dataModel.removeListener(UsDataModel.GET_JSON_ERROR_KEY, this);
    }

    @Override
    protected String getArgumentKey() {
        return "default";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UsHeaderView.UPDATE_USERINFO) {
            // Any result other than RESULT_OK leaves the header unchanged.
            if (resultCode == getActivity().RESULT_OK) {
                AppLog.error("执行了刷新", "呵呵+++++++++++++++");
                headerView.refreshUserInfo();
            }
        } else if (requestCode == UsHeaderView.REFRESH_ADD_LOVE) {
            if (resultCode == getActivity().RESULT_OK) {
                headerView.refreshUserInfo();
            }
        }
    }

    @Override
    public void onFlagChanged(boolean refresh) {
        // Only records the flag; the refetch waits for the next onVisibleResume.
        pendingRefresh = refresh;
    }
}
