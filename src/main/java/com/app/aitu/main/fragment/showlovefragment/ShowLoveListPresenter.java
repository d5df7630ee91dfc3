package com.app.aitu.main.fragment.showlovefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telnelio.event.BasicEvent;
import com.telnelio.event.EventDispatcher;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayout;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayoutDirection;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.CallbackHub;
import com.telnelio.pro.utils.DataUtils;
import com.app.aitu.R;
import com.app.aitu.main.adapter.LoveTimelineAdapter;
import com.app.aitu.main.customeview.BadgeView;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.DataLoveShowEntity;
import com.app.aitu.main.dao.ShowLoveEntity;
import com.app.aitu.main.fragment.showlovefragment.showlovemessage.ShowLoveMessageActivity;
import com.app.aitu.main.imageload.GlideScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  秀恩爱中的列表之处理
 */
public class ShowLoveListPresenter extends EventDispatcher implements
		View.OnClickListener, AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener {
	/**
	 * The fragment listens for this type and opens the publish page.
	 */
	public static final String PUBLIC_LOVE_EVENT = "public_love"; // 发表秀恩爱请求
	private BadgeView badgeView;
	private LinearLayout badgeContainer;
	private ListView listView; // 秀恩爱列表、
	private FragmentActivity activity; // 所在页面、
	public Context context; // 上下文、
	private SwipyRefreshLayout refreshLayout; // 滑动刷新布局、
	private int totalPages; // 总共页数、
	private View rootView; // 根VIEW、
	private ImageView titleLeftIcon; // 标题栏上面的左边图标、
	private List<ShowLoveEntity> loveList; // 秀恩爱列表数据、
	private LoveTimelineAdapter adapter;
	private boolean loading = false; // 是否加载中、
	private int pageIndex = 1; // 页码、
	private TitleBar titleBar; // 标题栏、
	private TranslateAnimation shakeAnimation; // 标题栏摇晃、
	private CallbackHub feedbackHelper; // 消息数通知、
    private ShowLoveFragment fragment;
	public ShowLoveListPresenter(Context context, View rootView, Handler handler,ShowLoveFragment fragment) {
		// The context must be a FragmentActivity, or this cast throws.
		this.activity = (FragmentActivity) context;
		this.context = context;
		this.rootView=rootView;
		this.fragment=fragment;
		// Builds the title bar and the list in this constructor, so rootView must already hold
		// both views.
		initList();
	}
	
	
	/**
	 * 是否加载中、
	 *@return
	 *boolean
	 */
	public boolean isLoading() {
		return loading;
	}

	
	/**
	 * 设置加载状态、
	 *@param loading
	 * void
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	
	/**
	 * 初始化标题栏、
	 * void
	 */
	private void initTitleBar() {
		// The badge container lookup depends on the title bar having been built first.
		feedbackHelper = CallbackHub.getInstance();
		titleBar = new TitleBar(rootView);
		titleBar.setTitle("秀恩爱").setLeftIcon(R.drawable.titlebar_left_btn)
				.setRightIcon(R.drawable.titlebar_right_btn)
				.setLeftClickListener(this).setRightClickListener(this).build();
		// 左边泡泡图标
		titleLeftIcon = (ImageView) titleBar.findLeftIcon(rootView);
		titleLeftIcon.setOnClickListener(this);
		badgeContainer = (LinearLayout) titleBar.findBadgeContainer(rootView);
	}

	
	
	/**
	 * 初始化秀恩爱列表、
	 * void
	 */
	private void initList() {
		// 初始化标题栏、
		initTitleBar();
		// 创建适配器、
		loveList = new ArrayList<ShowLoveEntity>();
		adapter = new LoveTimelineAdapter(activity, loveList,fragment);
		// 滑动监听器、
		listView = (ListView) rootView.findViewById(R.id.love_listview);
		listView.setOnScrollListener(new GlideScrollListener(activity, true,
				true));
		// 设置适配器、
		listView.setAdapter(adapter);
		// 设置点击事件、
		listView.setOnItemClickListener(this);
		// 下拉刷新、
		refreshLayout = (SwipyRefreshLayout) rootView
				.findViewById(R.id.love_swipyrefreshlayout);
		refreshLayout.setOnRefreshListener(this);
	}

	
	
	
	/**
	 *在标题栏上面显示消息条减、
	 */
	private void showBadge(String strValue) {
		// Only the first badge is shown with the shake animation. Later calls show the existing
		// badge without it, and only when it is hidden.
		if (badgeView == null) {
			// 根据消息数生成badgeView、
			createBadge(strValue);
			if (!badgeView.isShown()) {
				if (shakeAnimation == null) {
					initAnimation();
				}
				badgeView.show(shakeAnimation);
				// 通知有数字信息、
				feedbackHelper.notifyPosition(2);
			}
		} else {
			if (!badgeView.isShown()) {
				if (shakeAnimation == null) {
					initAnimation();
				}
				badgeView.show();
				// 通知有数字信息、
				feedbackHelper.notifyPosition(2);
			}

		}
	}
    
	
	/**
	 * 	初始化摇晃动画、
	 * void
	 */
	private void initAnimation() {
		// Slides in from 100 pixels to the left and bounces into place over 1000 ms.
		shakeAnimation = new TranslateAnimation(-100, 0, 0, 0);
		shakeAnimation.setInterpolator(new BounceInterpolator());
		shakeAnimation.setDuration(1000);
	}

	
	
	/**
	 * 创建消息条减、
	 */
	private void createBadge(String strValue) {
		badgeView = new BadgeView(context, badgeContainer);
		badgeView.setText(strValue);
		// 文字大小 sp类型 而不是dp、
		badgeView.setTextSize(14);
		// 居中显示、
		badgeView.setGravity(Gravity.CENTER);
		// 宽度、
		badgeView.setWidth(20);
		// 高度、
		badgeView.setHeight(20);
		badgeView.setBadgePosition(2);
	}

	
	
	/**
	 * 点击事件、
	 *@param v
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 左边事件、
		case R.id.titlebar_iv_left:
			// The badge is hidden and the hub is notified only if the badge is showing. The
			// message page opens either way.
			if ((badgeView != null) && (badgeView.isShown())) {
				// 隐藏消息条减、
				badgeView.hide();
				// 通知隐藏消息条减、
				feedbackHelper.notifyProgress(2);
			}
			Intent intent = new Intent();
			intent.setClass(context, ShowLoveMessageActivity.class);
			context.startActivity(intent);
			break;
		// 右边事件、
		case R.id.titlebar_iv_right:
			// Handled by ShowLoveFragment, which owns the activity result.
			dispatch(new BasicEvent(PUBLIC_LOVE_EVENT));
			break;
		}
	}
	
	
   
	/**
	 * 绑定数据、
	 *@param picEntity
	 *@param isClear 是否请空数据、
	 * void
	 */
	public void bindData(DataLoveShowEntity picEntity, boolean isClear) {
		//判断是否刷新
		if (refreshLayout.isRefreshing()) {
			// Any spinner is stopped first, so a success never leaves the refresh indicator
			// running.
			stopRefreshing();
		}
		//总页数, 计算
		totalPages = AppUtils.countPages(picEntity.getCount());
		//如果总页数等于当前的页数
		if (totalPages == pageIndex) {
			//设置刷新
			refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
		//如果总页数大于当前的页数
		} else if (totalPages > pageIndex) {
			//设置刷新
			refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
		}
		//打印数据的总条数和页数
		AppLog.error("打印数据的总条数和页数", picEntity.getCount()+"::::::"+totalPages);
		//如果未读信息不为0
		 if(AppUtils.stringToInt( picEntity.getUnread())!=0){
			 //显示条信息
			 showBadge(picEntity.getUnread());
		 }
		//附加信息列表数据不为空
		 if (!DataUtils.isListEmpty(picEntity.getLoveList())) {
			 //设置数据
			 adapter.setData(picEntity.getLoveList(), isClear);
		 }
	}
 
	/**
	 * 下拉上拉刷新、
	 *@param direction
	 *@see com.telnelio.main.customeview.refresh.SwipyRefreshLayout.OnRefreshListener#onRefresh(com.telnelio.main.customeview.refresh.SwipyRefreshLayoutDirection)
	 */
	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		Log.e("MainActivity",
				"Refresh triggered at "
						+ (direction == SwipyRefreshLayoutDirection.TOP ? "top"
								: "bottom"));
		// Any other direction starts no request.
		if (direction == SwipyRefreshLayoutDirection.TOP) {
			loadFirstPage();
		} else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
			loadNextPage();
		}
	}
	/**
	 * 跳转到第一页
	 */
	public void loadFirstPage() {
		// Resets to page 1 and marks loading, so the fragment's SLS handler knows this result ends
		// a pull refresh.
		pageIndex = 1;
		loading= true;
		ShowLoveDataManager.getInstance(context).requestSlsPage(pageIndex);
	}
	/**
	 * 加载下一页
	 */
	public void loadNextPage() {
		// The index moves forward before the request is sent, so bindData compares totalPages
		// against the page being fetched. loading is not set for load-more.
		pageIndex++;
		AppLog.error("打印当前加载的页码", pageIndex+"");
		ShowLoveDataManager.getInstance(context).requestGetPage(pageIndex);
	}
	/**
	 * 停止刷新
	 */
	public void stopRefreshing() {
		refreshLayout.setRefreshing(false);
		
	}

	/**
	 * 列表点击事件之处理
	 *@param parent
	 *@param view
	 *@param position 列表位置
	 *@param id 
	 *@see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
         Log.e("打印点击时间是否响应", "timelineId"+id);
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	/**
	 * 打印是否有执行
	 */
	public void logExecution() {
		AppLog.error("打印执行了么？\t", "是的");
	}

	/**
	 *  下拉刷新列表、
	 * void
	 */
	public void refreshList() {
		// Skipped while a refresh is already running, so no duplicate request goes out. It reloads
		// from page 1, where a new post shows.
		if (!refreshLayout.isRefreshing()) {
			pageIndex = 1;
			loading = true;
			refreshLayout.setRefreshing(true);
			ShowLoveDataManager.getInstance(context).requestSlsPage(pageIndex);
		}
	}


	/**
	 * 关闭动画、
	 * void
	 */
	public void cancelAnimation() {
		if(shakeAnimation!=null){
			shakeAnimation.cancel();
			// Cleared so showBadge builds a new animation the next time it needs one.
			shakeAnimation=null;
		}
	}
}
