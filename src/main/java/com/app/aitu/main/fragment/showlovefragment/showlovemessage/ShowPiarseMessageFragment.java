/*
 * Praise tab of the message screen, laid out like the comment tab but backed by PraiseMessageModel
 * and ShowPraiseMessageView. initView subscribes to four event types by literal string, and
 * onDestroyView removes the same four from the singleton model. loadData requests page 1 with type
 * 1 when online. onEvent routes first-page replies, appended pages and both failure kinds to the
 * view or to the base fragment's retry and title actions.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import android.os.Bundle;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.dao.DataCommentEntity;
import com.app.aitu.main.dao.ShowLoveCommentEntity;
import com.app.aitu.main.fragment.BaseFragment;

import java.util.ArrayList;
import com.telnelio.pro.utils.AppConstants;

public class ShowPiarseMessageFragment extends BaseFragment implements EventListener{

	public static final String ARG_PAGE_KEY = "ARG_PAGE";

	private ShowPraiseMessageView listController;
	private View containersView;
	private PraiseMessageModel dataManager;
	
	/**
	 * Offline uses PraiseRetryClickListener, an empty result uses PraiseReloadClickListener, and a
	 * failed request uses PraiseEmptyClickListener.
	 */
	private View.OnClickListener netRetryListener = new PraiseRetryClickListener(this);
	private View.OnClickListener emptyRetryListener = new PraiseReloadClickListener(this);
	private View.OnClickListener errorRetryListener = new PraiseEmptyClickListener(this);

	public static ShowPiarseMessageFragment newInstance(int page) {

		Bundle localBundle = new Bundle();
		localBundle.putInt(ARG_PAGE_KEY, page);
		ShowPiarseMessageFragment localSearchFragment = new ShowPiarseMessageFragment();
		localSearchFragment.setArguments(localBundle);
		return localSearchFragment;
	}

	@Override
	protected void initView(View contentView, int page) {
		containersView = contentView.findViewById(R.id.show_praise_message_containers);
		listController = new ShowPraiseMessageView(getActivity(), contentView);
		dataManager = PraiseMessageModel.getInstance(getActivity());
		// These strings must match exactly the ones the model dispatches and the four
		// removeListener calls in onDestroyView.
		dataManager.addListener("p_JsonString", this);
		dataManager.addListener("p_JsonString_Error", this);
		dataManager.addListener("bto_JsonString", this);
		dataManager.addListener("bto_JsonString_Error",this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Mirrors initView so the singleton model stops calling into a fragment whose views are
		// gone.
		dataManager.removeListener("p_JsonString", this);
		dataManager.removeListener("p_JsonString_Error", this);
		dataManager.removeListener("bto_JsonString", this);
		dataManager.removeListener("bto_JsonString_Error",this);
	}
	
	@Override
	protected void onLazyLoad() {
		loadData();
	}

	final void loadData() {
		if (NetUtils.isNetworkAvailable(getActivity())) {
			setLeftText("正在加载中...");
			// Type is 1 here versus 0 in the comment tab; the page is always "1", so every retry
			// restarts from the first page.
			dataManager.fetchPraiseMessages(AppUtils.longToString(UserPrefs.getUserId(context)),
					AppUtils.longToString(1), "1");
		} else {
			setRightClickListener(netRetryListener);
		}
	}

	@Override
	protected void onVisibleResume() {
	}

	@Override
	protected void onVisiblePause() {
	}

	@Override
	protected View getLoadingTargetView() {
		return containersView;
	}

	@Override
	protected String getArgumentKey() {
		return ARG_PAGE_KEY;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_show_praise_msg;
	}

	@Override
	public void onEvent(Event event) {
		String type = event.getType();
		if ("p_JsonString".equals(type)) {
			// The view's loading flag is read before it is cleared. It decides both here and for
			// an empty result below whether to stop refreshing or fall back to the retry actions.
			boolean wasLoading = listController.isLoading();
			if(wasLoading){
				listController.setLoading(false);
			}else{
				hideRightButton();
			}
			DataCommentEntity entity = (DataCommentEntity) event.getData();
			ArrayList<ShowLoveCommentEntity> items = entity.getComments();
			// Cases: OK with items calls showData(entity,true); OK without items stops refreshing
			// or shows the empty retry; unauthorized shows a toast and logs out; any other code
			// shows the empty retry.
			if(AppConstants.OK_CODE.equals(entity.getCode())){
				if(!DataUtils.isListEmpty(items)){
					listController.showData(entity,true);
				}else{
					if(wasLoading){
						listController.setLoading(false);
						listController.stopRefreshing();
					}else{
						setTitleWithAction(null, emptyRetryListener);
					}
				}
			}else if(AppConstants.UNAUTHORIZED_CODE.equals(entity.getCode())){
				ToastUtils.showToast(entity.getMsg(),getActivity());
				AppUtils.logout(getActivity());
			}else{
				setTitleWithAction(null, emptyRetryListener);
			}
		} else if ("p_JsonString_Error".equals(type)) {
			// A failed first-page request ends the refresh if one is running, otherwise offers the
			// error retry.
			if(listController.isLoading()){
				listController.stopRefreshing();
				listController.setLoading(false);
			}else{
				setRightButton(null, errorRetryListener);
			}
		}else if (type.equals("bto_JsonString")) {
			// Appended page: every code except unauthorized goes to showData(entity,false),
			// including a non-OK code.
			DataCommentEntity entity = (DataCommentEntity) event.getData();
			if(AppConstants.UNAUTHORIZED_CODE.equals(entity.getCode())){
				ToastUtils.showToast(entity.getMsg(),getActivity());
				AppUtils.logout(getActivity());
			}else{
				listController.showData(entity,false);
			}
		} else if (type.equals("bto_JsonString_Error")) {
			// A failed appended page only stops the refresh indicator.
			listController.stopRefreshing();
		}
	}

}
