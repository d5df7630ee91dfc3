/*
 * Builds and fills the profile header: a title bar, a header view added to a ListView with an
 * empty LoveTimelineAdapter, and a swipe refresh that works from the top only. Clicks open the
 * system, partner, feedback or settings screens, or dispatch USERINFO_EVENT for UsFragment to
 * handle. A pull and refreshUserInfo both request the profile from UsDataModel, and UsFragment
 * passes the reply to bindUserInfo. After refreshUserInfo, bindUserInfo also reads the stored user
 * record; onResult(T) writes it back with the fresh avatar and nickname, and the insert reports
 * through onResult(boolean).
 */
package com.app.aitu.main.fragment.usfragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.config.LtwApplication;
import com.telnelio.customeview.CircleCropTransform;
import com.telnelio.event.BasicEvent;
import com.telnelio.event.EventDispatcher;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayout;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayoutDirection;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.adapter.LoveTimelineAdapter;
import com.app.aitu.main.addlove.AddLoveActivity;
import com.app.aitu.main.advice.AdviceActivity;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.UserInfoEntity;
import com.app.aitu.main.database.DbCallbacks;
import com.app.aitu.main.database.DbManager;
import com.app.aitu.main.setting.SettingActivity;
import com.app.aitu.main.system.SystemActivity;
import com.app.aitu.main.we.WeInfoActivity;
import com.bumptech.glide.Glide;
import com.umeng.fb.FeedbackAgent;

import java.util.ArrayList;

public class UsHeaderView extends EventDispatcher implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener,
        DbCallbacks.BoolCallback, DbCallbacks.ObjectCallback {

    public static final String USERINFO_EVENT = "userinfo";
    /**
     * Set by refreshUserInfo and cleared by the next bindUserInfo, which then starts the database
     * sync; a pull does not set it, so pulled data is not synced.
     */
    private boolean awaitingUpdate = false;
    /**
     * Set by onRefresh when the user pulls; UsFragment reads and clears it to tell pull replies
     * apart from others.
     */
    private boolean refreshing = false;
    /**
     * The last bound profile, which stays null until bindUserInfo runs; onClick for us_info and
     * onResult(T) both read it.
     */
    private UserInfoEntity userInfo;
    public Context context;
    private FragmentActivity activity;
    private TitleBar titleBar;
    private View rootView;
    private View headerRootView;
    private ListView listView;
    private SwipyRefreshLayout refreshLayout;
    private UsFragment fragment;

    private LinearLayout containers;
    private RelativeLayout headContainer, ideaLayout, settingLayout, infoLayout;
    private TextView nameText, introText;
    private ImageView avatarView;

    /**
     * Request codes for startActivityForResult; UsFragment.onActivityResult matches them to decide
     * when to refresh.
     */
    public static final int UPDATE_USERINFO = 0x01;
    public static final int REFRESH_ADD_LOVE = 0x02;

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public UsHeaderView(Context context, View rootView, UsFragment fragment) {
        this.context = context;
        // The context must be a FragmentActivity or this cast throws ClassCastException.
        this.activity = (FragmentActivity) context;
        this.rootView = rootView;
        this.fragment = fragment;
        initViews();
    }

    private void initTitleBar() {
        titleBar = new TitleBar(rootView);
        titleBar.setTitle(R.string.we)
                .setLeftIcon(R.drawable.titlebar_left_btn)
                .setRightIcon(R.drawable.titlebar_right_btn)
                .setLeftClickListener(this)
                .setRightClickListener(this).build();
    }

    private void initViews() {
        initTitleBar();
        refreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.us_fragment_swipyrefreshlayout);
        listView = (ListView)rootView.findViewById(R.id.us_fragment_listview);
        initHeader();
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(headerRootView);
        // The adapter starts with an empty list, so the list begins with the header alone.
        listView.setAdapter(new LoveTimelineAdapter(activity,new ArrayList<>(),fragment));

        // Only top pulls are enabled, which is why onRefresh needs no direction check.
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        refreshLayout.setOnRefreshListener(this);
    }


    private void initHeader() {
        // Inflated without a parent, since ListView attaches it as a header.
        headerRootView = View.inflate(context, R.layout.fragment_us_head, null);
        containers = (LinearLayout) headerRootView.findViewById(R.id.us_containers);
        nameText = (TextView) headerRootView.findViewById(R.id.us_name);
        avatarView = (ImageView) headerRootView.findViewById(R.id.us_head);
        headContainer = (RelativeLayout) headerRootView.findViewById(R.id.us_head_containers);
        infoLayout = (RelativeLayout) headerRootView.findViewById(R.id.us_info);
        ideaLayout = (RelativeLayout) headerRootView.findViewById(R.id.us_idea);
        settingLayout = (RelativeLayout) headerRootView.findViewById(R.id.us_setting);
        introText = (TextView) headerRootView.findViewById(R.id.us_img);
        headContainer.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        ideaLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A single Intent is made for each click and filled in per branch; the head-container
        // branch leaves it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.us_head_containers:
                // UsFragment listens for this event and opens UserInfoActivity for a result.
                dispatch(new BasicEvent(USERINFO_EVENT));
                break;
            case R.id.titlebar_iv_right:
                intent.setClass(context, SystemActivity.class);
                context.startActivity(intent);
                break;
            case R.id.us_info:
                // With a partner id the row opens WeInfoActivity. Without one, AddLoveActivity
                // starts through the fragment, so its result reaches UsFragment.onActivityResult
                // as REFRESH_ADD_LOVE.
                if (!DataUtils.isNullOrEmpty(userInfo.getmLoveUserId())) {
                    intent.setClass(context, WeInfoActivity.class);
                    context.startActivity(intent);
                } else {
                    intent.setClass(activity, AddLoveActivity.class);
                    fragment.startActivityForResult(intent, REFRESH_ADD_LOVE);
                }
                break;
            case R.id.us_idea:
                intent.setClass(context, AdviceActivity.class);
                // The feedback agent supplies the default conversation id, which is handed to
                // AdviceActivity.
                FeedbackAgent agent = new FeedbackAgent(context);
                intent.putExtra("conversation_id", agent.getDefaultConversation().getId());
                context.startActivity(intent);
                break;
            case R.id.us_setting:
                intent.setClass(context, SettingActivity.class);
                context.startActivity(intent);
                break;
        }
    }


    public void bindUserInfo(UserInfoEntity userInfoEntity) {
        userInfo = userInfoEntity;
        // Only a bind that follows refreshUserInfo reads the stored record, and the flag is
        // cleared first so a later reply does not read it again.
        if (awaitingUpdate) {
            AppLog.error("打印更新的数据", userInfo.toString());
            awaitingUpdate = false;
            // findById answers through onResult(T) below.
            DbManager.findById(UserPrefs.getUserId(context), UserInfoEntity.class, this);
        }

        // The label follows the same partner-id test that the us_info click branch uses.
        if (!DataUtils.isNullOrEmpty(userInfoEntity.getmLoveUserId())) {
            introText.setText("我们的信息");
        } else {
            introText.setText("添加另一半");
        }

        nameText.setText(ApiUrlBuilder.urlDecode(userInfoEntity.getmNickName()));
        // Stops a spinner started by a pull or by refreshUserInfo; the refreshing flag itself is
        // cleared by UsFragment.
        if (refreshLayout.isRefreshing()) {
            stopRefreshing();
        }

        // Glide ties the load to the fragment's lifecycle, shows default_avatar until the image
        // arrives, applies CircleCropTransform and fades in over 100 ms.
        Glide.with(fragment)
                .load(userInfoEntity.getmAvatar())
                .placeholder(R.drawable.default_avatar)
                .transform(new CircleCropTransform(context))
                .crossFade(100)
                .into(avatarView);
        containers.setVisibility(View.VISIBLE);
    }


    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Marks the fetch as pull-started; the reply comes back through UsFragment, not here.
        refreshing = true;
        UsDataModel.getInstance(context).fetchUserInfo(context,AppUtils.longToString(UserPrefs.getUserId(context)));
    }

    public void refreshUserInfo() {
        awaitingUpdate = true;
        // Shows the spinner in code because no pull started it; bindUserInfo or UsFragment's error
        // branch stops it.
        refreshLayout.setRefreshing(true);
        UsDataModel.getInstance(context).fetchUserInfo(context, AppUtils.longToString(UserPrefs.getUserId(context)));
    }

    @Override
    public <T> void onResult(T result) {
        UserInfoEntity userInfoEntity = (UserInfoEntity) result;
        AppLog.error("打印渠道的数据", userInfoEntity.toString());
        // Only the avatar and nickname are copied from the freshly bound profile; every other
        // field keeps its stored value.
        userInfoEntity.setmAvatar(userInfo.getmAvatar());
        userInfoEntity.setmNickName(userInfo.getmNickName());
        // The same pair is also cached on the application object.
        LtwApplication.getInstance().saveAvatarAndNick(userInfo.getmAvatar(), userInfo.getmNickName());
        // insert reports back through onResult(boolean) below.
        DbManager.insert(userInfoEntity, this);
    }

    @Override
    public void onResult(boolean success) {
        // A false result does nothing; only success is logged.
        if (success) {
            AppLog.error("更新成功", "----------------------------");
        }
    }

}
