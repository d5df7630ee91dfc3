/*
 * Comment tab of the message screen. initView builds the list controller and subscribes to all
 * four ShowLoveMessageDataManager events, and onDestroyView removes them because the manager is a
 * singleton. onLazyLoad calls loadData, which requests page 1, or installs a retry listener when
 * offline. onEvent routes first-page replies, appended pages and both failure kinds to the list
 * controller or to the base fragment's retry and title actions.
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

public class ShowLoveMessageFragment extends BaseFragment implements EventListener{

	public static final String ARG_PAGE_KEY = "ARG_PAGE";

	private ShowLoveMessageListController listController;
	private View containersView;

	private ShowLoveMessageDataManager dataManager;

	/**
	 * All three retry listeners end in loadData; they differ only in which failure state installs
	 * them.
	 */
	private View.OnClickListener netRetryListener = new ShowLoveFragmentNetClickListener(this);
	private View.OnClickListener emptyRetryListener = new ShowLoveFragmentEmptyClickListener(this);
	private View.OnClickListener errorRetryListener = new ShowLoveFragmentErrorClickListener(this);

	public static ShowLoveMessageFragment newInstance(int page) {

		Bundle localBundle = new Bundle();
		localBundle.putInt(ARG_PAGE_KEY, page);

		ShowLoveMessageFragment localSearchFragment = new ShowLoveMessageFragment();
		localSearchFragment.setArguments(localBundle);
		return localSearchFragment;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Must mirror the four addListener calls in initView, otherwise the singleton keeps
		// dispatching to a fragment whose views are gone.
		dataManager.removeListener(ShowLoveMessageDataManager.MESSAGE_KEY, this);
		dataManager.removeListener(ShowLoveMessageDataManager.MESSAGE_ERROR_KEY, this);
		dataManager.removeListener(ShowLoveMessageDataManager.BOM_KEY, this);
		dataManager.removeListener(ShowLoveMessageDataManager.BOM_ERROR_KEY, this);
	}

	@Override
	protected void initView(View contentView, int page) {

		containersView = contentView.findViewById(R.id.show_love_message_containers);
		listController = new ShowLoveMessageListController(getActivity(), contentView);
		
		dataManager = ShowLoveMessageDataManager.getInstance(getActivity());
		dataManager.addListener(ShowLoveMessageDataManager.MESSAGE_KEY, this);
		dataManager.addListener(ShowLoveMessageDataManager.MESSAGE_ERROR_KEY,
				this);
		dataManager.addListener(ShowLoveMessageDataManager.BOM_KEY, this);
		dataManager.addListener(ShowLoveMessageDataManager.BOM_ERROR_KEY,
				this);
		
	}

	@Override
	protected void onLazyLoad() {
		loadData();
	}

	/**
	 * The user id comes from preferences, type is 0 and page is "1", so every retry reloads from
	 * the first page.
	 */
	final void loadData() {
		if (NetUtils.isNetworkAvailable(getActivity())) {
			setLeftText("正在加载中...");
			dataManager.requestMessages(AppUtils.longToString(UserPrefs.getUserId(context)),AppUtils.longToString(0), "1");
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
		return R.layout.fragment_show_love_msg;
	}

	@Override
	public void onEvent(Event event) {
		String type = event.getType();
		if (ShowLoveMessageDataManager.MESSAGE_KEY.equals(type)) {
			// The controller sets loading only in loadFirstPage (pull-down). So true means a
			// reload whose spinner must stop, and false means the first lazy load, whose retry
			// button is hidden.
			boolean wasLoading = listController.isLoading();
			if(wasLoading){
				listController.setLoading(false);
			}else{
				hideRightButton();
			}
			DataCommentEntity entity = (DataCommentEntity) event.getData();
			ArrayList<ShowLoveCommentEntity> items = entity.getComments();
			// Example: an OK code with no comments after a pull-down just stops the spinner, while
			// the same reply on the first load shows the empty-state retry.
			if(AppConstants.OK_CODE.equals(entity.getCode())){
				if(!DataUtils.isListEmpty(items)){
					listController.renderPage(entity,true);
				}else{
					if(wasLoading){
						listController.stopRefreshing();
						listController.setLoading(false);
					}else{
						setTitleWithAction(null, emptyRetryListener);
					}
				}
			}else if(AppConstants.UNAUTHORIZED_CODE.equals(entity.getCode())){
				// Unauthorized code shows the server message and logs out, leaving the list
				// untouched.
				ToastUtils.showToast(entity.getMsg(),getActivity());
				AppUtils.logout(getActivity());
			}else{
				setTitleWithAction(null, emptyRetryListener);
			}
		} else if (type.equals(ShowLoveMessageDataManager.MESSAGE_ERROR_KEY)) {
			// A failure during a pull-down reload only clears the spinner; otherwise an error
			// retry button appears.
			if(listController.isLoading()){
				listController.setLoading(false);
				listController.stopRefreshing();
			}else{
				setRightButton(null, errorRetryListener);
			}
		}else if (type.equals(ShowLoveMessageDataManager.BOM_KEY)) {
			// Next-page result: any code except unauthorized goes to renderPage(entity,false),
			// which also advances the controller's page counter.
			DataCommentEntity entity = (DataCommentEntity) event.getData();
			if(AppConstants.UNAUTHORIZED_CODE.equals(entity.getCode())){
				ToastUtils.showToast(entity.getMsg(),getActivity());
				AppUtils.logout(getActivity());
			}else{
				listController.renderPage(entity,false);
			}
		} else if (type.equals(ShowLoveMessageDataManager.BOM_ERROR_KEY)) {
			// A failed next page only stops the spinner; currentPage is unchanged, so the next
			// pull-up asks for the same page again.
			listController.stopRefreshing();
		}
	}

}
