/*
 * Shows the love-show list by wiring a ShowLoveListPresenter to the view, subscribing to the
 * shared ShowLoveDataManager's events, and requesting the first page on lazy load. Replies come
 * back through onEvent, which binds data, stops refreshing, shows a reload action, logs the user
 * out on an unauthorized code, or refreshes after a notify. loadData and onEvent rely on the
 * presenter created in initView, and onDestroyView removes the same registrations. Publishing
 * opens PublishLoveActivity for a result and refreshes the list when it returns OK.
 */
package com.app.aitu.main.fragment.showlovefragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.dao.DataLoveShowEntity;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.fragment.BaseFragment;
import com.app.aitu.main.publishlove.PublishLoveActivity;
import com.telnelio.pro.utils.AppConstants;

public class ShowLoveFragment extends BaseFragment implements EventListener {
	/**
	 * Request code passed to startActivityForResult in openPublishLove and checked again in
	 * onActivityResult.
	 */
	public static final int PULIBC_LOVE_ALBUM = 1; // 发布秀恩爱请求码
	public static final String TITLE_KEY = "title";
	private ShowLoveListPresenter listPresenter;
	private ShowLoveDataManager dataManager;
	private View loveContainers; // 比外容器，方便状态控制
	/**
	 * Created in initView and handed to the presenter.
	 */
	private Handler handler; // 处理程序

	/** 网络请求 失败回调 */
	private View.OnClickListener retryListener = new RetryClickListener(this);

	/** 获取数据 失败回调 */
	private View.OnClickListener reloadListener = new ReloadClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initView(View root, int layoutResource) {
		handler = new Handler();
		loveContainers = root.findViewById(R.id.love_containers);
		// onEvent compares against ShowLoveListPresenter.PUBLIC_LOVE_EVENT, so the literal
		// registered here must match that constant.
		listPresenter = new ShowLoveListPresenter(getActivity(), root, handler,this);
		listPresenter.addListener("public_love", this);
		// The manager receives the Activity but keeps only its application context. The literals
		// below mirror its constants, and delete events and like errors are not subscribed.
		dataManager = ShowLoveDataManager.getInstance(getActivity());
		dataManager.addListener("Get_JsonString", this);
		dataManager.addListener("Get_JsonString_Error", this);
		dataManager.addListener("sls_JsonString", this);
		dataManager.addListener("sls_JsonString_Error", this);
		dataManager.addListener("like_JsonString", this);
		dataManager.addListener("ph_JsonString", this);
	}
	@Override
	protected void onLazyLoad() {
		loadData();
	}
	 
	/**
	 * 第一次可见的时候进行初始化数据
	 */
	final void loadData() {
		// Without network no request is sent; a retry action is installed instead, and nothing
		// else changes.
		if (NetUtils.isNetworkAvailable(getActivity())) {
			AppLog.error("执行了几次", "onFirstUserVisible");
			setLeftText("正在加载中...");
			// Because the manager is a singleton, this reaches the same instance as dataManager,
			// and it asks for the presenter's current page index.
			ShowLoveDataManager.getInstance(context).requestSlsPage(listPresenter.getPageIndex());
		} else {
			setRightClickListener(retryListener);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.error("执行了刷新", "onActivityResult");
		// Only a RESULT_OK return from the publish screen refreshes the list; any other result
		// leaves it unchanged.
		if (requestCode == PULIBC_LOVE_ALBUM) {
			if (resultCode == Activity.RESULT_OK) { // 如果返回成功代码
				AppLog.error("执行了刷新", "呵呵+++++++++++++++");
				listPresenter.refreshList();
			}
		}
	}

	@Override
	protected String getArgumentKey() {
		return "default";
	}

	@Override
	protected void onVisibleResume() {
	}

	@Override
	protected void onVisiblePause() {
	}

	@Override
	protected View getLoadingTargetView() {
		// Returns the container found in initView, so it is null before initView runs.
		return loveContainers;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_love;
	}

	@Override
	public void onEvent(Event event) {
		String type = event.getType();
		if (type.equals(ShowLoveDataManager.SLS_EVENT)) {
			// The loading flag is read once before it is cleared, so the empty-list and error
			// branches below still know whether a load was in progress.
			boolean wasLoading = listPresenter.isLoading();
			if (wasLoading) { // 如果正在加载就隐藏加载圈叉
				hideRightButton();
				listPresenter.setLoading(false);
			} else {
				hideRightButton();
			}
			DataLoveShowEntity data = (DataLoveShowEntity) event.getData();
			// There are three outcomes. OK with items binds them with the flag true, unlike
			// load-more's false. An unauthorized code toasts the server message and logs out.
			// Anything else, including OK with an empty list, either ends the running load or
			// offers the reload button.
			if (AppConstants.OK_CODE.equals(data.getCode())) {
				// 如果秀恩爱列表不为空就绑定数据
				if (!DataUtils.isListEmpty(data.getLoveList())) {
					listPresenter.bindData(data, true);
				} else {
					// 如果正在加载就停止刷新
					if (wasLoading) {
						listPresenter.stopRefreshing();
						listPresenter.setLoading(false);
					} else {
						// 否则就点击重新加载
						setRightButton(null, reloadListener);
					}
				}
			} else if (AppConstants.UNAUTHORIZED_CODE.equals(data.getCode())) {
				ToastUtils.showToast(data.getMsg(), getActivity());
				AppUtils.logout(getActivity());
			} else {
				// 如果正在加载就停止刷新
				if (wasLoading) {
					listPresenter.stopRefreshing();
					listPresenter.setLoading(false);
				} else {
					// 否则就点击重新加载
					setRightButton(null, reloadListener);
				}
			}
		} else if (type.equals(ShowLoveDataManager.SLS_ERROR_EVENT)) { // 如果获取数据失败
			if (listPresenter.isLoading()) {
				listPresenter.setLoading(false);
				listPresenter.stopRefreshing();
			} else {
				// With no load in progress, a failure offers reload through setTitleWithAction
				// rather than the setRightButton used for bad codes.
				setTitleWithAction(null, reloadListener);
			}
		} else if (type.equals(ShowLoveDataManager.GET_EVENT)) { // 如果加载更多成功
			// Load-more checks only for the unauthorized code, so every other reply, including
			// non-OK ones, goes to bindData with false.
			DataLoveShowEntity data = (DataLoveShowEntity) event.getData();
			if (AppConstants.UNAUTHORIZED_CODE.equals(data.getCode())) {
				ToastUtils.showToast(data.getMsg(), getActivity());
				AppUtils.logout(getActivity());
			} else {
				listPresenter.bindData(data, false);
			}
		} else if (type.equals(ShowLoveDataManager.GET_ERROR_EVENT)) { // 如果加载更多失败
			// A load-more failure only stops the refresh indicator; no message or reload action is
			// shown.
			listPresenter.stopRefreshing(); // 停止刷新
		} else if (type.equals(ShowLoveDataManager.LIKE_EVENT)) { // 如果点赞成功
		} else if (type.equals(ShowLoveListPresenter.PUBLIC_LOVE_EVENT)) {
			// The presenter raises this event, and the publish screen opens for a result.
			openPublishLove();
		} else if (type.equals(ShowLoveDataManager.PH_EVENT)) { // 如果收到通知结果
			InfoEntity infoEntity = (InfoEntity) event.getData();
			if (AppConstants.OK_CODE.equals(infoEntity.getCode())) { // 如果通知成功
				// A successful notify reloads the list; NotifyResponseListener has already toasted
				// the success.
				listPresenter.refreshList();
			} else if (AppConstants.UNAUTHORIZED_CODE.equals(infoEntity.getCode())) {
				ToastUtils.showToast(infoEntity.getMsg(), getActivity());
				AppUtils.logout(getActivity());
			} else {
				// Falls back to a fixed failure text when the server returns no message.
				ToastUtils.showToast(infoEntity.getMsg() == null ? "通知失败" : infoEntity.getMsg(),
						getActivity());
			}
		}
	}

	/**
	 * 开启发布秀恩爱页面
	 */
	private void openPublishLove() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), PublishLoveActivity.class);
		startActivityForResult(intent, PULIBC_LOVE_ALBUM);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the same event types initView registered, so the singleton manager stops calling
		// into this destroyed view; the literals must stay in step with initView.
		listPresenter.cancelAnimation();
		listPresenter.removeListener("public_love", this);
		dataManager.removeListener("sls_JsonString", this);
		dataManager.removeListener("sls_JsonString_Error", this);
		dataManager.removeListener("Get_JsonString", this);
		dataManager.removeListener("Get_JsonString_Error", this);
		dataManager.removeListener("like_JsonString", this);
		dataManager.removeListener("ph_JsonString", this);
	}
}
