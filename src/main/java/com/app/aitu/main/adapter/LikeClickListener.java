/*
 * Toggles the like state of one timeline entry when its like icon is tapped. With a network, it
 * updates the adapter's loveList entry at the captured position, swaps the icon and redraws the
 * list. It then sends the matching delete or like request through ShowLoveDataManager. Without a
 * network it only shows a toast and changes nothing.
 */
package com.app.aitu.main.adapter;

import android.view.View;

import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.BitmapHelper;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.dao.ShowLoveEntity;
import com.app.aitu.main.fragment.showlovefragment.ShowLoveDataManager;

class LikeClickListener implements View.OnClickListener {
    final LoveTimelineAdapter adapter;
    private final ShowLoveEntity entity;
    private final LoveTimelineAdapter.HeadViewHolder holder;
    private final int position;

    LikeClickListener(LoveTimelineAdapter adapter, ShowLoveEntity showloveentity, int i, LoveTimelineAdapter.HeadViewHolder headviewholder) {
        super();
        this.adapter = adapter;
        entity = showloveentity;
        position = i;
        holder = headviewholder;
    }

    public void onClick(View view) {
        if (NetUtils.isNetworkAvailable(adapter.activity)) {
            // The branch is chosen from the captured entity, while the writes go to loveList at
            // position. A count of "5" with flag "1" becomes "4" with "0", and an unliked count of
            // "5" becomes "6" with "1".
            if ("1".equals(entity.getmLiked())) {
                ((ShowLoveEntity) adapter.loveList.get(position)).setmLikeTimes((new StringBuilder(String.valueOf(AppUtils.stringToInt(entity.getmLikeTimes()) - 1))).toString());
                ((ShowLoveEntity) adapter.loveList.get(position)).setmLiked("0");
                holder.contentSupportIcon.setImageBitmap(BitmapHelper.loadBitmap(adapter.activity, R.drawable.default_fav));
                // The list is changed and redrawn before the request call, and nothing in this
                // handler reverts it afterwards.
                adapter.notifyDataSetChanged();
                ShowLoveDataManager.getInstance(adapter.activity).requestDelete(AppUtils.longToString(UserPrefs.getUserId(adapter.activity)), entity.getmTimelineId());
            } else {
                ((ShowLoveEntity) adapter.loveList.get(position)).setmLikeTimes((new StringBuilder(String.valueOf(AppUtils.stringToInt(entity.getmLikeTimes()) + 1))).toString());
                ((ShowLoveEntity) adapter.loveList.get(position)).setmLiked("1");
                holder.contentSupportIcon.setImageBitmap(BitmapHelper.loadBitmap(adapter.activity, R.drawable.press_fav));
                adapter.notifyDataSetChanged();
                ShowLoveDataManager.getInstance(adapter.activity).requestLike(AppUtils.longToString(UserPrefs.getUserId(adapter.activity)), entity.getmTimelineId(), "", "1", "", "");
            }
        } else {
            ToastUtils.showToast("\u7F51\u7EDC\u5F02\u5E38", adapter.activity);
        }
    }
}
