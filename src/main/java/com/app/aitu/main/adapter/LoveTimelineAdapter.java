/*
 * Feeds a ListView of timeline entries using two row layouts. getItemViewType picks the layout,
 * and getView inflates it once, caching its child views in a holder stored as the view tag.
 * bindBill or bindHead then fills the row from the entry at that position. Clicks go to small
 * listener classes that each get this adapter and the row's entry; ShareClickListener and
 * TimelineDetailClickListener read the package-private activity field. setData either replaces the
 * backing list or appends to it, then redraws.
 */
package com.app.aitu.main.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.customeview.CircleCropTransform;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.BitmapHelper;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.RelativeTimeUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.customeview.MyGridView;
import com.app.aitu.main.dao.ShowLoveEntity;
import com.app.aitu.main.fragment.BaseFragment;
import com.app.aitu.main.image.ImagePagerActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LoveTimelineAdapter extends BaseAdapter {

    /**
     * Package-private, so the click listeners in this package can start activities and read
     * preferences through it.
     */
    FragmentActivity activity;
    List<ShowLoveEntity> loveList;
    /**
     * Glide loads are started with this fragment, which ties the image requests to the fragment's
     * lifecycle.
     */
    private BaseFragment fragment;

    /**
     * 恋爱时间轴Adapter
     */
    public LoveTimelineAdapter(FragmentActivity activity, List<ShowLoveEntity> loveList, BaseFragment fragment) {
        this.activity = activity;
        this.loveList = loveList;
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // type "4" entries with style other than "1" use the bill layout (0), everything else the head layout (1)
        if ("4".equals(loveList.get(position).getmType())) {
            // getmContentEntity is dereferenced here only for type "4" entries. Example: type "4"
            // with style "2" gives 0, type "4" with style "1" gives 1, and type "3" gives 1
            // without touching the content entity.
            if ("1".equals(loveList.get(position).getmContentEntity().getStyle())) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type, and type values must lie in 0..count-1. The 2
        // here covers the 0 and 1 returned above.
        return 2;
    }

    @Override
    public int getCount() {
        return loveList.size();
    }

    @Override
    public Object getItem(int position) {
        return loveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever setData replaces or appends data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeadViewHolder headViewHolder = null;
        BillViewHolder billViewHolder = null;
        // The type is computed once and used for inflating, for casting the tag and for binding,
        // so all three agree for this row.
        int currentType = getItemViewType(position);
        AppLog.error("getView", "currentType:" + currentType);
        if (convertView == null) {
            switch (currentType) {
                case 0:
                    // Inflating with a null parent means the root layout params of the item XML
                    // are not applied against the list.
                    convertView = View.inflate(activity, R.layout.love_list_bill, null);
                    billViewHolder = new BillViewHolder();
                    billViewHolder.manHead = (ImageView) convertView.findViewById(R.id.love_bill_man_head);
                    billViewHolder.womanHead = (ImageView) convertView.findViewById(R.id.love_bill_woman_head);
                    billViewHolder.manName = (TextView) convertView.findViewById(R.id.love_bill_man_name);
                    billViewHolder.womanName = (TextView) convertView.findViewById(R.id.love_bill_woman_name);
                    billViewHolder.titleView = (TextView) convertView.findViewById(R.id.love_bill_title);
                    billViewHolder.timeView = (TextView) convertView.findViewById(R.id.love_bill_time);
                    billViewHolder.containers = (RelativeLayout) convertView.findViewById(R.id.love_bill_containers);
                    convertView.setTag(billViewHolder);
                    break;
                case 1:
                    convertView = View.inflate(activity, R.layout.love_list_head, null);
                    headViewHolder = new HeadViewHolder();
                    headViewHolder.manHead = (ImageView) convertView.findViewById(R.id.love_man_head);
                    headViewHolder.womanHead = (ImageView) convertView.findViewById(R.id.love_woman_head);
                    headViewHolder.manName = (TextView) convertView.findViewById(R.id.love_man_name);
                    headViewHolder.womanName = (TextView) convertView.findViewById(R.id.love_woman_name);
                    headViewHolder.contentView = (TextView) convertView.findViewById(R.id.love_content);
                    headViewHolder.gridView = (MyGridView) convertView.findViewById(R.id.love_gridview);
                    headViewHolder.timeView = (TextView) convertView.findViewById(R.id.love_time);
                    headViewHolder.commentView = (TextView) convertView.findViewById(R.id.love_comment);
                    headViewHolder.supportView = (TextView) convertView.findViewById(R.id.love_support);
                    headViewHolder.womanContainers = (LinearLayout) convertView.findViewById(R.id.love_woman_containers);
                    headViewHolder.pushMsgIcon = (ImageView) convertView.findViewById(R.id.love_woman_push_msg);
                    headViewHolder.contentContainers = (LinearLayout) convertView.findViewById(R.id.love_content_containers);
                    headViewHolder.contentSupportIcon = (ImageView) convertView.findViewById(R.id.love_content_support);
                    headViewHolder.containers = (LinearLayout) convertView.findViewById(R.id.love_containers);
                    convertView.setTag(headViewHolder);
                    break;
            }
        } else {
            // The tag cast is sound because ListView only hands back a convertView that was
            // created for the same view type.
            switch (currentType) {
                case 0:
                    billViewHolder = (BillViewHolder) convertView.getTag();
                    break;
                case 1:
                    headViewHolder = (HeadViewHolder) convertView.getTag();
                    break;
            }
        }

        // Exactly one of the two holders is non-null at this point, the one matching currentType.
        switch (currentType) {
            case 0:
                bindBill(billViewHolder, position);
                break;
            case 1:
                bindHead(headViewHolder, position);
                break;
        }

        return convertView;
    }

    private void bindBill(BillViewHolder holder, final int position) {
        final ShowLoveEntity entry = loveList.get(position);
        AppLog.error("loadBillData", entry.toString());
        // Both avatars are cropped to circles, show default_avatar until loaded, and cross-fade in
        // over 100 ms.
        Glide.with(fragment).load(entry.getmAvatar()).transform(new CircleCropTransform(activity)).placeholder(R.drawable.default_avatar).crossFade(100).into(holder.manHead);
        Glide.with(fragment).load(entry.getmLoveAvatar()).transform(new CircleCropTransform(activity)).placeholder(R.drawable.default_avatar).crossFade(100).into(holder.womanHead);
        // Names and description text are URL-decoded before display.
        holder.manName.setText(ApiUrlBuilder.urlDecode(entry.getmNickName()));
        holder.womanName.setText(ApiUrlBuilder.urlDecode(entry.getmLoveNickName()));
        holder.titleView.setText(ApiUrlBuilder.urlDecode(entry.getmContentEntity().getDescription()));
        // The bill container is enabled only when the content entity has a non-empty uri. A
        // disabled view does not fire its click listener, so the bill listener set below reacts
        // only for such entries.
        if (!DataUtils.isNullOrEmpty(entry.getmContentEntity().getUri())) {
            holder.containers.setEnabled(true);
        } else {
            holder.containers.setEnabled(false);
        }
        // Listeners are set on every bind, so a recycled row always points at its current entry,
        // not the one it showed before.
        holder.containers.setOnClickListener(new TimelineBillClickListener(this, entry));
        holder.timeView.setText(RelativeTimeUtils.formatRelativeString(entry.getmInsertTime()));
    }

    private void bindHead(final HeadViewHolder holder, final int position) {
        final ShowLoveEntity entry = loveList.get(position);

        AppLog.error("loadData", entry.toString());

        holder.timeView.setText(RelativeTimeUtils.formatRelativeString(entry.getmInsertTime()));
        Glide.with(fragment).load(entry.getmAvatar()).transform(new CircleCropTransform(activity)).placeholder(R.drawable.default_avatar).crossFade(100).into(holder.manHead);
        holder.manName.setText(ApiUrlBuilder.urlDecode(entry.getmNickName()));
        holder.contentView.setText(ApiUrlBuilder.urlDecode(entry.getmContent()));

        // Tapping anywhere on the row's container opens the detail screen for this entry.
        holder.containers.setOnClickListener(new TimelineDetailClickListener(this, entry));

        // Secret entries ("1") written by the signed-in user hide the partner block. For them the
        // notify icon is visible when a partner id other than -1L is stored, and invisible
        // otherwise. Every other entry shows the partner block when its partner id is neither
        // empty nor zero, and keeps the notify icon gone.
        if ("1".equals(entry.getmIsSecret())) {
            // The stored long user id is converted to a String to compare with the entry's string
            // user id.
            if (AppUtils.longToString(UserPrefs.getUserId(activity)).equals(entry.getmUserId())) {
                if (-1L != UserPrefs.getLoveUserId(activity)) {
                    holder.pushMsgIcon.setVisibility(View.VISIBLE);
                    holder.womanContainers.setVisibility(View.GONE);
                } else {
                    holder.pushMsgIcon.setVisibility(View.INVISIBLE);
                    holder.womanContainers.setVisibility(View.GONE);
                }
            } else {
                if (!DataUtils.isEmptyOrZero(entry.getmLoveUserId())) {
                    holder.womanContainers.setVisibility(View.VISIBLE);
                    holder.pushMsgIcon.setVisibility(View.GONE);

                    bindPartnerAvatar(holder.womanHead, holder.womanName, entry);
                } else {
                    // INVISIBLE, unlike GONE, keeps the partner block's space, so rows with and
                    // without a partner keep the same layout.
                    holder.womanContainers.setVisibility(View.INVISIBLE);
                    holder.pushMsgIcon.setVisibility(View.GONE);
                }
            }
        } else {
            if (!DataUtils.isEmptyOrZero(entry.getmLoveUserId())) {
                holder.womanContainers.setVisibility(View.VISIBLE);
                holder.pushMsgIcon.setVisibility(View.GONE);
                bindPartnerAvatar(holder.womanHead, holder.womanName, entry);
            } else {
                holder.womanContainers.setVisibility(View.INVISIBLE);
                holder.pushMsgIcon.setVisibility(View.GONE);
            }
        }

        // The notify listener is attached on every bind, including rows where the icon is hidden.
        // Hidden views receive no clicks.
        holder.pushMsgIcon.setOnClickListener(new ShareClickListener(this, entry));

        // A liked entry ("1") shows the pressed heart, and any other value shows the default one.
        if ("1".equals(entry.getmLiked())) {
            holder.contentSupportIcon.setImageBitmap(BitmapHelper.loadBitmap(activity, R.drawable.press_fav));
        } else {
            holder.contentSupportIcon.setImageBitmap(BitmapHelper.loadBitmap(activity, R.drawable.default_fav));
        }

        // The like listener gets the position and the holder as well as the entry, alongside this
        // adapter.
        holder.contentContainers.setOnClickListener(new LikeClickListener(this, entry, position, holder));

        ArrayList<String> imageUrls = (ArrayList<String>) entry.getmImageLists();
        // With no image URLs the grid is removed from the layout. Otherwise a fresh grid adapter
        // is built on each bind for this entry's URLs.
        if (null == imageUrls || imageUrls.size() == 0) {
            holder.gridView.setVisibility(View.GONE);
        } else {
            holder.gridView.setVisibility(View.VISIBLE);
            holder.gridView.setAdapter(new LoveGridSecAdapter(activity, imageUrls));
        }


        holder.gridView.setOnItemClickListener(new ImageItemClickListener(this, imageUrls));

        // The comment and like counts are set directly from the entry's values.
        holder.commentView.setText(entry.getmCommentTimes());
        holder.supportView.setText(entry.getmLikeTimes());

    }

    /**
     * Fills the partner avatar and name in the same way bindBill does, for use by both partner
     * branches of bindHead.
     */
    private void bindPartnerAvatar(ImageView view, TextView name, ShowLoveEntity entry) {
        Glide.with(fragment).load(entry.getmLoveAvatar()).transform(new CircleCropTransform(activity)).placeholder(R.drawable.default_avatar).crossFade(100).into(view);
        name.setText(ApiUrlBuilder.urlDecode(entry.getmLoveNickName()));
    }

    /**
     * Starts the image viewer with the URL list and the index of the tapped image. The ArrayList
     * goes in through the Serializable overload of putExtra.
     */
    protected void openImagePager(int position, ArrayList<String> urls) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        activity.startActivity(intent);
    }


    /**
     * Holds the child views of the love_list_head layout, looked up once per inflated row.
     */
    static class HeadViewHolder {
        private ImageView manHead;
        private ImageView womanHead;
        private TextView manName;
        private TextView womanName;
        private TextView contentView;
        private MyGridView gridView;
        private TextView timeView;
        private TextView commentView;
        private TextView supportView;
        private LinearLayout womanContainers;
        private ImageView pushMsgIcon;
        private LinearLayout contentContainers;
        ImageView contentSupportIcon;
        private LinearLayout containers;
    }

    /**
     * Holds the child views of the love_list_bill layout, looked up once per inflated row.
     */
    static class BillViewHolder {
        private ImageView manHead;
        private ImageView womanHead;
        private TextView manName;
        private TextView womanName;
        private TextView titleView;
        private TextView timeView;
        private RelativeLayout containers;
    }

    /**
     * With isClean true the adapter keeps the caller's list object itself. A later call with
     * isClean false then adds into that same object. With isClean false the current list must be
     * mutable, or addAll throws.
     */
    public void setData(List<ShowLoveEntity> datas, boolean isClean) {
        if (isClean) {
            AppLog.error("赋值集合", isClean + "--------------");
            loveList = datas;
        } else {
            AppLog.error("添加集合", isClean + "--------------");
            loveList.addAll(datas);
        }

        // Every entry's insert time is logged after the update, whether the list was replaced or
        // appended to.
        for (ShowLoveEntity data : loveList) {
            AppLog.error("打印更新的数据", data.getmInsertTime());
        }
        // Redraws the list after either path, so the new or appended rows appear.
        notifyDataSetChanged();
    }
}
