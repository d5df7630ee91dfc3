/*
 * Builds and drives the post detail screen: a title bar, a pull-to-refresh list whose header shows
 * the couple, text, images, time and counts and whose rows are comments, plus an input bar. The
 * activity passes loaded data in through showLoveDetail and request outcomes through
 * onCommentAdded, onCommentDeleted and the dismiss methods, while the view itself starts comment,
 * delete, like, unlike and refresh requests on ShowLoveDetailLoader. Tapping a comment row arms a
 * reply to it, and long-pressing one on the user's own post offers deletion. The state those flows
 * need between request and reply lives in fields.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.customeview.CircleCropTransform;
import com.telnelio.event.EventDispatcher;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayout;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayoutDirection;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.DialogFactory;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.RelativeTimeUtils;
import com.telnelio.pro.utils.ShareUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.adapter.LoveDetailAdapter;
import com.app.aitu.main.adapter.LoveGridSecAdapter;
import com.app.aitu.main.customeview.MyGridView;
import com.app.aitu.main.customeview.RemindDialog;
import com.app.aitu.main.customeview.ShareDialog;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.ShowLoveCommentEntity;
import com.app.aitu.main.dao.ShowLoveDetailEntity;
import com.app.aitu.main.dao.ShowLoveEntity;
import com.app.aitu.main.image.ImagePagerActivity;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;

import java.util.ArrayList;

public class ShowLoveDetailView extends EventDispatcher implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        SwipyRefreshLayout.OnRefreshListener, OnBtnLeftClickL,
        OnBtnRightClickL {
    // UI
    private View headerView;
    private SwipyRefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Built over the initial empty list; showLoveDetail later hands it the loaded comment list
     * through setItems.
     */
    private LoveDetailAdapter commentAdapter;
    private LinearLayout noCommentView;
    public FragmentActivity activity;
    private ImageView manHeadView;
    private ImageView womanHeadView;
    private LinearLayout womanContainer;
    private TextView manNameView;
    private TextView womanNameView;
    private ImageView likeIcon;
    private TextView contentView;
    private MyGridView imageGridView;
    private TextView timeView;
    private TextView commentCountView;
    private TextView supportCountView;
    private Button sendButton;
    /**
     * Package-visible so KeyboardVisibilityListener can clear its hint.
     */
    EditText inputEditText;
    private ImageView pushMsgIcon;
    /**
     * Created on the first long-press and reused afterwards.
     */
    private Dialog deleteDialog;

    private View containerView;
    /**
     * Shown before each comment, like, unlike and delete request; the reply handlers dismiss it.
     */
    private RemindDialog loadingDialog;
    private RelativeLayout titleBarLayout;
    private TitleBar titleBar;

    // 评论信息列表
    private ArrayList<ShowLoveCommentEntity> comments = new ArrayList<ShowLoveCommentEntity>();

    // 数据对象
    private ShowLoveDetailEntity loveDetail;
    /**
     * The post itself; toggleLike changes its like count and flag in place.
     */
    private ShowLoveEntity showLoveEntity;
    /**
     * Holds the text last sent so onCommentAdded can build the local entry; emptied there.
     */
    private String inputText;
    /**
     * True when the current user wrote the post; only then can comments be long-pressed for
     * deletion.
     */
    private boolean isOwner;
    /**
     * Index into comments of the long-pressed row, which is row position minus 1 for the header.
     */
    private int selectedCommentIndex;
    /**
     * The row id the ListView reported for that long-press, sent as the id to delete.
     */
    private long selectedCommentId;

    // 标记是否正在刷新
    private boolean refreshing = false;

    // 标记是否回复评论,用于ListView的item点击事件
    private int replyTargetPosition = -1;

    // 保存回复的目标对象
    private String replyToName = "";

    /**
     * Header text area; a tap on it toggles the like.
     */
    private LinearLayout contentContainer;

    private long timelineId;

    /**
     * Read once at construction and sent as the user id with comment, like, unlike and delete
     * requests.
     */
    private String currentUserId;

    /**
     * Input bar, made visible by showLoveDetail.
     */
    private LinearLayout editContainer;

    public ShowLoveDetailView(Context context, View contentView, long timelineId) {
        // The context must be a FragmentActivity or this cast throws; all views are then looked up
        // inside contentView.
        activity = (FragmentActivity) context;
        containerView = contentView;
        this.timelineId = timelineId;
        currentUserId = AppUtils.longToString(UserPrefs.getUserId(activity));
        initViews();
        initTheme();
    }

    /**
     * Reports the flag onRefresh sets, which the activity uses to tell a pull refresh from a first
     * load; it is separate from the spinner state of refreshLayout.
     */
    public boolean isRefreshing() {
        return this.refreshing;
    }

    public void setRefreshing(boolean refresh) {
        refreshing = refresh;
    }

    private void initTheme() {
        ShareUtils.initShareSdk(activity);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Both title buttons route to onClick by view id: left closes the screen, right opens the
        // share dialog.
        titleBar = new TitleBar(containerView);
        //@formatter:off
        titleBar.setTitle("秀恩爱")
                .setLeftImage(R.drawable.titlebar_noscroll_left_btn)
                .setRightImage(R.drawable.titlebar_noscroll_back_right_btn)
                .setLeftClickListener(this)
                .setRightClickListener(this)
                .build();
        //@formatter:on
        titleBarLayout = (RelativeLayout) titleBar.findTitleLayout(containerView);
        // Kept hidden until showLoveDetail receives data, because the share dialog reads
        // loveDetail, which is null before the first load.
        titleBarLayout.setVisibility(View.INVISIBLE);
    }

    private void initViews() {
        initTitleBar();
        // Only a downward pull from the top triggers onRefresh.
        refreshLayout = (SwipyRefreshLayout) this.containerView.findViewById(R.id.show_love_detail_swipyrefreshlayout);
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) this.containerView.findViewById(R.id.show_love_detail_listview);
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);
        // The header is inflated and added before setAdapter, which older Android versions
        // require; it also makes each comment's row position one more than its index in comments.
        initHeadView();
        listView.addHeaderView(headerView);
        commentAdapter = new LoveDetailAdapter(activity, comments);
        listView.setAdapter(commentAdapter);
        inputEditText = (EditText) this.containerView.findViewById(R.id.show_love_detail_eidttvx);
        inputEditText.addTextChangedListener(this);
        sendButton = (Button) this.containerView.findViewById(R.id.show_love_detail_send);
        sendButton.setOnClickListener(this);
        // The same dialog instance serves every request this view starts.
        loadingDialog = new RemindDialog(activity, this, 1);
        editContainer = (LinearLayout) this.containerView.findViewById(R.id.show_love_edit_containers);

        // 注册布局高度监听，当键盘收起时，清空输入框提示
        rootLayout = (RelativeLayout) containerView.findViewById(R.id.rootView);
        // rootLayout must be found first, since listenKeyboard registers on its tree observer.
        listenKeyboard();
    }

    private void initHeadView() {
        // Inflated with no parent; all header fields are looked up inside it.
        headerView = View.inflate(activity, R.layout.love_list_head, null);
        manHeadView = (ImageView) headerView.findViewById(R.id.love_man_head);
        womanHeadView = (ImageView) headerView.findViewById(R.id.love_woman_head);
        womanContainer = (LinearLayout) headerView.findViewById(R.id.love_woman_containers);
        manNameView = (TextView) headerView.findViewById(R.id.love_man_name);
        womanNameView = (TextView) headerView.findViewById(R.id.love_woman_name);
        contentView = (TextView) headerView.findViewById(R.id.love_content);
        imageGridView = (MyGridView) headerView.findViewById(R.id.love_gridview);
        timeView = (TextView) headerView.findViewById(R.id.love_time);
        commentCountView = (TextView) headerView.findViewById(R.id.love_comment);
        pushMsgIcon = (ImageView) headerView.findViewById(R.id.love_woman_push_msg);
        supportCountView = (TextView) headerView.findViewById(R.id.love_support);
        contentContainer = (LinearLayout) headerView.findViewById(R.id.love_content_containers);
        contentContainer.setOnClickListener(this);
        likeIcon = (ImageView) headerView.findViewById(R.id.love_content_support);
        noCommentView = (LinearLayout) headerView.findViewById(R.id.love_no_comment);
    }

    /**
     * 绑定数据
     */
    private void bindDetail() {
        // 载入头像
        Glide.with(activity).load(showLoveEntity.getmAvatar()).transform(new CircleCropTransform(activity))
                .placeholder(R.drawable.default_avatar).crossFade(100).into(manHeadView);
        // Nicknames, content and lover names arrive URL-encoded and are decoded before display.
        manNameView.setText(ApiUrlBuilder.urlDecode(showLoveEntity.getmNickName()));
        // A secret flag of "1" on the user's own post always hides the lover block and shows the
        // push-message icon only when a lover is linked (stored id not -1); on another user's
        // secret post the lover block shows when the post's lover id is neither empty nor zero,
        // else it is INVISIBLE so its space stays.
        if ("1".equals(showLoveEntity.getmIsSecret())) {
            // 如果是隐私恋情
            if (AppUtils.longToString(UserPrefs.getUserId(activity)).equals(showLoveEntity.getmUserId())) {
                // 如果是自己发布的隐私恋情
                if (-1 != UserPrefs.getLoveUserId(activity)) {
                    // 如果已经关联了情侣
                    pushMsgIcon.setVisibility(View.VISIBLE);
                    womanContainer.setVisibility(View.GONE);
                } else {
                    // 如果没有关联情侣
                    pushMsgIcon.setVisibility(View.INVISIBLE);
                    womanContainer.setVisibility(View.GONE);
                }
            } else {
                // 别人发的隐私恋情
                if (!DataUtils.isEmptyOrZero(showLoveEntity.getmLoveUserId())) {
                    // 如果别人已经关联了情侣
                    womanContainer.setVisibility(View.VISIBLE);
                    pushMsgIcon.setVisibility(View.GONE);
                    loadLover(womanHeadView, womanNameView, showLoveEntity);
                } else {
                    // 如果别人没有关联情侣
                    womanContainer.setVisibility(View.INVISIBLE);
                    pushMsgIcon.setVisibility(View.GONE);
                }
            }
        } else {
            // Public posts follow the same lover rule as another user's secret post, with the push
            // icon removed.
            if (!DataUtils.isEmptyOrZero(showLoveEntity.getmLoveUserId())) {
                // 如果不是隐私恋情并且已经关联了情侣
                womanContainer.setVisibility(View.VISIBLE);
                pushMsgIcon.setVisibility(View.GONE);
                loadLover(womanHeadView, womanNameView, showLoveEntity);
            } else {
                // 如果不是隐私恋情并且还没关联情侣
                womanContainer.setVisibility(View.INVISIBLE);
                pushMsgIcon.setVisibility(View.GONE);
            }
        }
        // A liked flag of "1" picks the pressed icon, anything else the default one.
        if ("1".equals(showLoveEntity.getmLiked())) {
            Glide.with(activity).load(R.drawable.press_fav).crossFade(100).into(likeIcon);
        } else {
            Glide.with(activity).load(R.drawable.default_fav).crossFade(100).into(likeIcon);
        }
        contentView.setText(ApiUrlBuilder.urlDecode(showLoveEntity.getmContent()));
        // 如果图片数据为空，将ImageGridView隐藏
        final ArrayList<String> imgLists = (ArrayList<String>) showLoveEntity.getmImageLists();
        // A null or empty image list hides the grid.
        if (null == imgLists || 0 == imgLists.size()) {
            imageGridView.setVisibility(View.GONE);
        } else {
            imageGridView.setVisibility(View.VISIBLE);
            imageGridView.setAdapter(new LoveGridSecAdapter(activity, imgLists));
        }
        // The listener keeps the same list the grid adapter uses, so a tapped position maps to the
        // right URL.
        imageGridView.setOnItemClickListener(new ImageGridClickListener(this, imgLists));
        // Counts are shown as received; onCommentAdded, onCommentDeleted and toggleLike later
        // parse and change these displayed strings.
        commentCountView.setText(showLoveEntity.getmCommentTimes());
        supportCountView.setText(showLoveEntity.getmLikeTimes());
        timeView.setText(RelativeTimeUtils.formatRelativeString(showLoveEntity.getmInsertTime()));
    }

    /**
     * 加载恋人信息
     */
    private void loadLover(ImageView loverHead, TextView loverName, ShowLoveEntity loveEntity) {
        // 载入头像
        Glide.with(activity).load(loveEntity.getmLoveAvatar()).transform(new CircleCropTransform(activity))
                .placeholder(R.drawable.default_avatar).crossFade(100).into(loverHead);
        // 加载昵称
        loverName.setText(ApiUrlBuilder.urlDecode(loveEntity.getmLoveNickName()));
    }

    /**
     * Starts ImagePagerActivity with all URLs under image_urls and the tapped index under
     * image_index, so the pager opens on that image.
     */
    protected void openImagePreview(int currentItem, ArrayList<String> imgLists) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        // 图片url
        intent.putExtra("image_urls", imgLists);
        // 当前显示图片的下标
        intent.putExtra("image_index", currentItem);
        activity.startActivity(intent);
    }

    /**
     * 展示信息详情
     */
    public void showLoveDetail(ShowLoveDetailEntity loveDetail) {
        // The input bar and title bar appear on the first successful load and stay visible
        // afterwards.
        if (!editContainer.isShown()) {
            editContainer.setVisibility(View.VISIBLE);
        }
        if (!titleBarLayout.isShown()) {
            titleBarLayout.setVisibility(View.VISIBLE);
        }
        // The post is the user's own when the post's user id equals the current user id as a
        // string.
        if (!AppUtils.longToString(UserPrefs.getUserId(activity)).equals(loveDetail.getShowLoveEntity().getmUserId())) {
            AppLog.error("执行了长按监听", "-------------------------------");
            isOwner = false;
        } else {
            isOwner = true;
        }
        this.loveDetail = loveDetail;
        // comments is rebound to the loaded list, so later appends and removals edit that list,
        // which is also the one the adapter receives.
        comments = (ArrayList<ShowLoveCommentEntity>) loveDetail.getShowLoveCommentEntities();
        showLoveEntity = loveDetail.getShowLoveEntity();
        bindDetail();
        // With comments the placeholder is hidden and the adapter refilled; with none the
        // placeholder is shown.
        if (!DataUtils.isListEmpty(loveDetail.getShowLoveCommentEntities())) {
            if (noCommentView.isShown()) {
                noCommentView.setVisibility(View.GONE);
            }
            commentAdapter.setItems((ArrayList<ShowLoveCommentEntity>) loveDetail.getShowLoveCommentEntities());
        } else {
            noCommentView.setVisibility(View.VISIBLE);
        }
        // Stops the pull spinner; the refreshing flag is cleared by the activity.
        if (refreshLayout.isRefreshing()) {
            stopRefreshing();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; send and like need a network, otherwise a toast is shown and
        // nothing is sent.
        switch (v.getId()) {
            case R.id.show_love_detail_send:
                if (NetUtils.isNetworkAvailable(activity)) {
                    sendComment();
                } else {
                    ToastUtils.showToast("网络异常", activity);
                }
                break;
            case R.id.titlebar_iv_left:
                activity.finish();
                break;
            case R.id.titlebar_iv_right:
                openMoreMenu();
                break;
            case R.id.love_content_containers:
                if (NetUtils.isNetworkAvailable(activity)) {
                    toggleLike();
                } else {
                    ToastUtils.showToast("网络异常", activity);
                }
                break;
        }
    }

    private void openMoreMenu() {
        showMoreMenu();
    }

    private ShareDialog moreDialog;

    private void showMoreMenu() {
        // Built once with the share data of the detail loaded at that moment, then reused on every
        // later open.
        if (null == moreDialog) {
            moreDialog = new ShareDialog(activity, loveDetail.getShareEntity(), 0);
            moreDialog.show();
        } else {
            moreDialog.show();
        }
    }

    /**
     * 点赞
     */
    private void toggleLike() {
        // The count, flag and icon change before the request is sent; the reply handlers never
        // undo them. For example, a count of "5" becomes "4" on unlike and "6" on like. Unlike is
        // sent through loadSupData and like through loadSpDetail.
        loadingDialog.show();
        AppLog.error("打印当前的数据", showLoveEntity.toString());
        AppLog.error("打印点击时获取的赞的数量", showLoveEntity.getmLikeTimes());
        if ("1".equals(showLoveEntity.getmLiked())) {
            // 如果当前状态为已赞
            showLoveEntity.setmLikeTimes(
                    AppUtils.longToString((AppUtils.stringToInt(showLoveEntity.getmLikeTimes()) - 1)));
            AppLog.error("计算之后得到的数量", showLoveEntity.getmLikeTimes());
            supportCountView.setText(showLoveEntity.getmLikeTimes());
            showLoveEntity.setmLiked("0");
            Glide.with(activity).load(R.drawable.default_fav).crossFade(100).into(likeIcon);
            // 执行取消点赞操作
            ShowLoveDetailLoader.getInstance(activity).loadSupData(currentUserId, AppUtils.longToString(timelineId));
        } else {
            showLoveEntity.setmLikeTimes(
                    AppUtils.longToString((AppUtils.stringToInt(showLoveEntity.getmLikeTimes()) + 1)));
            AppLog.error("计算之后得到的数量", showLoveEntity.getmLikeTimes());
            supportCountView.setText(showLoveEntity.getmLikeTimes());
            showLoveEntity.setmLiked("1");
            Glide.with(activity).load(R.drawable.press_fav).crossFade(100).into(likeIcon);
            ShowLoveDetailLoader.getInstance(activity).loadSpDetail(currentUserId, timelineId, "", "1", "", "");
        }
    }

    /**
     * 发布评论
     */
    private void sendComment() {
        // Text is trimmed and the box cleared before the empty check, so a whitespace-only entry
        // is discarded with the empty-comment toast.
        inputText = inputEditText.getText().toString().trim();
        AppLog.error("打印输入的内容", inputText);
        inputEditText.setText("");
        if (!DataUtils.isNullOrEmpty(inputText.trim())) {
            loadingDialog.show();
            // -1 means a plain comment; otherwise the value is a row position, so minus 1 gives
            // the comments index. Example: tapping the first comment row stores 1 and replies to
            // comments.get(0).
            if (-1 == replyTargetPosition) {
                // 如果不是回复评论
                ShowLoveDetailLoader.getInstance(activity).loadCtDetail(currentUserId, timelineId, inputText, "0", "",
                        "");
            } else {
                // 如果是回复评论
                replyToName = comments.get(replyTargetPosition - 1).getNickName();
                ShowLoveDetailLoader.getInstance(activity).loadCtDetail(currentUserId, timelineId, inputText, "0", "1",
                        comments.get(replyTargetPosition - 1).getCommentId());
            }
            // The reply target is cleared as soon as the request is sent; replyToName stays set
            // until onCommentAdded uses it.
            replyTargetPosition = -1;
        } else {
            ToastUtils.showToast("评论不能为空", activity);
        }
    }

    /**
     * 评论添加成功
     */
    public void onCommentAdded(InfoEntity entity) {
        loadingDialog.dismiss();
        // Hides the placeholder, then raises the displayed count parsed from its text, e.g. "3"
        // becomes "4".
        if (noCommentView.isShown()) {
            noCommentView.setVisibility(View.GONE);
        }
        // 更新评论数量
        commentCountView
                .setText(((AppUtils.stringToInt(commentCountView.getText().toString())) + 1) + "");
        // 将用户的评论手动加入到评论列表
        ShowLoveCommentEntity entity2 = new ShowLoveCommentEntity();
        // A non-empty replyToName, set by sendComment, marks the new entry as a reply; clearing it
        // here keeps the next comment from being marked too.
        if (!DataUtils.isNullOrEmpty(replyToName)) {
            // 如果是回复了评论
            entity2.setIsReply("1");
            entity2.setReplyNickName(replyToName);
            replyToName = "";
        } else {
            entity2.setIsReply("0");
        }
        entity2.setContent(inputText);
        AppLog.error("addSuccess", inputText);
        entity2.setUserId(AppUtils.longToString(UserPrefs.getUserId(activity)));
        // This URL-encoded value replaces the raw text set just above.
        entity2.setContent(ApiUrlBuilder.urlEncode(inputText));
        // Uses the comment id returned in the server reply.
        entity2.setCommentId(entity.getCommentId());
        entity2.setNickName(UserPrefs.getNickName(activity));
        entity2.setAvatar(UserPrefs.getAvatar(activity));
        // The insert time is the device clock at the moment of success.
        entity2.setInsertTime((RelativeTimeUtils.formatTimestamp(System.currentTimeMillis())));
        comments.add(entity2);
        for (ShowLoveCommentEntity loveCommentEntity : comments) {
            AppLog.error("打印更新的数据", loveCommentEntity.toString());
        }
        commentAdapter.setItems(comments);
        listView.setSelection(commentAdapter.getCount() - 1);
        inputText = "";
    }

    /**
     * 关闭对话框
     */
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Row 0 is the header, so only comment rows on the user's own post open the delete dialog;
        // false is returned otherwise, leaving the press unhandled.
        if (isOwner && position != 0) {
            // 弹出是否删除的对话框
            showDeleteDialog();
            selectedCommentIndex = position - 1;
            selectedCommentId = id;
        }
        return isOwner && position != 0;
    }

    private void showDeleteDialog() {
        // Created once with this view as both button listeners, then reused.
        if (deleteDialog != null) {
            deleteDialog.show();
        } else {
            deleteDialog = DialogFactory.showConfirmDeleteDialog(activity, ShowLoveDetailView.this,
                    ShowLoveDetailView.this);
            deleteDialog.show();
        }
    }

    @Override
    public void onBtnRightClick() {
        // Right button only closes the dialog.
        deleteDialog.dismiss();
    }

    @Override
    public void onBtnLeftClick() {
        // Left button confirms: closes the dialog, shows loading and sends the stored row id as a
        // string.
        deleteDialog.dismiss();
        loadingDialog.show();
        ShowLoveDetailLoader.getInstance(activity).loadDData(currentUserId,
                selectedCommentId + "");
    }

    /**
     * Example: long-pressing row 3 stored index 2, so comments.get(2) is removed and a displayed
     * count of "5" becomes "4".
     */
    public void onCommentDeleted() {
        loadingDialog.dismiss();
        commentCountView
                .setText(((AppUtils.stringToLong(commentCountView.getText().toString())) - 1L)
                        + "");
        comments.remove(selectedCommentIndex);
        commentAdapter.setItems(comments);
    }

    public void onDeleteFailed() {
        loadingDialog.dismiss();
    }

    /**
     * 刷新视图,加载数据
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The flag is set before requesting so the activity's detail-load handler knows this reply
        // came from a pull.
        refreshing = true;
        ShowLoveDetailLoader
                .getInstance(activity)
                .loadGetData(AppUtils.longToString(UserPrefs.getUserId(activity)),
                        timelineId);
    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void dismissLoadingOnError() {
        loadingDialog.dismiss();
    }

    /**
     * listView的点击事件,点击标识回复的位置
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Header taps (position 0) are ignored; other taps store the row position as the reply
        // target before checkReplyTarget decides.
        if (position != 0) {
            replyTargetPosition = position;
            AppLog.error("执行了点击",
                    position + " ::isReplayPosition" + replyTargetPosition);
            checkReplyTarget();
        }
    }

    /**
     * 判断是否回复的位置是自己，如果不是弹出输入键盘
     */
    private void checkReplyTarget() {
        // Tapping one's own comment cancels the reply; otherwise the hint names the decoded
        // nickname and focus and the keyboard go to the input.
        if (UserPrefs.getUserId(activity) == AppUtils
                .stringToLong(comments.get(replyTargetPosition - 1).getUserId())) {
            // 如果激活的回复对象是自己则不做回复的操作
            replyTargetPosition = -1;
        } else {
            inputEditText.setHint("回复:"
                    + ApiUrlBuilder.urlDecode(comments.get(replyTargetPosition - 1)
                    .getNickName()));
            inputEditText.setFocusable(true);
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.requestFocus();
            showKeyboard();
        }
    }

    /**
     * 弹软键盘
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) inputEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard with no extra options.
        imm.showSoftInput(inputEditText, 0);
    }

    /**
     * Each call adds another listener; initViews calls it once.
     */
    public void listenKeyboard() {
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
    }

    /**
     * Assigned in initViews and read by KeyboardVisibilityListener to compare heights.
     */
    RelativeLayout rootLayout;
}
