/*
 * Adapts a list of love timeline entries to a ListView with five row layouts. getItemViewType
 * picks a layout from each entry's public flag, type, status, poster and content URI. getView then
 * inflates or reuses the matching view, keeps its child views in a per-type holder set as the view
 * tag, and calls the bind method for that type. Bind methods load avatars through Glide bound to
 * the fragment, show insert times as relative text and attach the package's click listeners, which
 * read activity and loveFragment from this adapter. setData replaces or extends the backing list
 * and refreshes the view.
 */
package com.app.aitu.main.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.customeview.CircleCropTransform;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.RelativeTimeUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.customeview.MyGridView;
import com.app.aitu.main.dao.LoveEntity;
import com.app.aitu.main.fragment.lovefragment.LoveFragment;
import com.app.aitu.main.image.ImagePagerActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName: LoveListAdapter 
 * @Description: 秀恩爱列表的适配器
 * 
 */
public class LoveListAdapter extends BaseAdapter {
	/**
	 * The constructor keeps the caller's list object itself, so setData with replace=false appends
	 * into that same list.
	 */
	private List<LoveEntity> loveList;
	
	
	FragmentActivity activity;
	/**
	 * Request code that SecretClickListener passes to startActivityForResult when it opens a
	 * secret detail screen.
	 */
	public static final int SECRET_DETAIL = 5;
	/**
	 * Glide requests are bound to this fragment, and SecretClickListener starts its screen through
	 * it so that the result comes back to the fragment.
	 */
	LoveFragment loveFragment;
	public LoveListAdapter(FragmentActivity activity,ArrayList<LoveEntity> loveEntitys, LoveFragment loveFragment) {
		this.activity = activity;
		this.loveList =loveEntitys;
		this.loveFragment = loveFragment;
	}
	
	
	
	
	@Override
	public int getItemViewType(int position) {// 有5种item
		if (1 == Integer.parseInt(loveList.get(position).getmIsPublic())) {// 公开的消息
			if (3 == Integer.parseInt(loveList.get(position).getmType())) {
				if (!DataUtils.isNullOrEmpty(loveList.get(position).getmContentEntity().getUri())
						&& "aitu://insurance".equals(loveList.get(position).getmContentEntity().getUri())) {
					return 4;
				}else {
					return 0;
				}
			}else{
				return 0;
			}
		} else {
			if (1 == Integer.parseInt(loveList.get(position).getmType())) {
				if ("1".equals(loveList.get(position).getmStatus())) {
					return 0;
				} else {
					if (AppUtils.longToString(UserPrefs.getUserId(activity))
							.equals(loveList.get(position).getmUserId())) {// 是我的消息
						return 0;
					} else {
						return 1;
					}
					
				}
			} else if (2 == Integer.parseInt(loveList.get(position).getmType())) {// 纪念日
				return 2;
			} else if (3 == Integer.parseInt(loveList.get(position).getmType())) {
				// 详情链接为保险
				if (!DataUtils.isNullOrEmpty(loveList.get(position).getmContentEntity().getUri())
						&& "aitu://insurance".equals(loveList.get(position).getmContentEntity().getUri())) {
					return 4;
				}else {
					return 3; 
				}
							
			} else {
				return 1;
			}
		}
	}
	/**
	 * Must cover the values 0 to 4 that getItemViewType returns, because ListView keeps one
	 * recycle pool for each type index below this count.
	 */
	@Override
	public int getViewTypeCount() {
		return 5;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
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
		return position;
	}
	
	/**
	 * Three switches run on the same type. The first inflates a new row and fills its holder, the
	 * second takes the holder from a recycled row's tag, and the third binds the data. The cast in
	 * the second switch holds because ListView returns a convertView of the same view type. Only
	 * the holder for the current type is non-null when binding starts.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShowLoveHolder showLoveHolder = null;
		MemorialHolder memorialHolder = null;
		BillHolder billHolder=null;
		SecretHolder secretHolder = null;
		BirthdayHolder birthdayHolder = null;
		int type = getItemViewType(position);
		if(convertView == null){
			switch (type) {
			case 0:
				convertView = View.inflate(activity, R.layout.love_show_list_item, null);
				showLoveHolder = new ShowLoveHolder();
				showLoveHolder.containers = (LinearLayout) convertView.findViewById(R.id.show_love_item_containers);
				showLoveHolder.manHead = (ImageView) convertView.findViewById(R.id.show_love_item_man_head);
				showLoveHolder.womanHead = (ImageView) convertView.findViewById(R.id.show_love_item_woman_head);
				showLoveHolder.timeView = (TextView) convertView.findViewById(R.id.show_love_item_time);
				showLoveHolder.contentView = (TextView) convertView.findViewById(R.id.show_love_item_content);
				showLoveHolder.womanContainers = (LinearLayout) convertView.findViewById(R.id.show_love_item_woman_containers);
				showLoveHolder.gridView = (MyGridView) convertView.findViewById(R.id.show_love_iteme_gridview);
				convertView.setTag(showLoveHolder);
				showLoveHolder.bgContainer = (RelativeLayout) convertView.findViewById(R.id.show_love_item_conten_bg);
				break;

			case 1:
				convertView = View.inflate(activity, R.layout.secret_list_item, null);
				secretHolder = new SecretHolder();
				secretHolder.containers = (LinearLayout) convertView.findViewById(R.id.show_secret_item_containers);
				secretHolder.womanHead = (ImageView) convertView.findViewById(R.id.secret_item_woman_head);
				secretHolder.timeView = (TextView) convertView.findViewById(R.id.secret_item_time);
				convertView.setTag(secretHolder);
				break;
			case 2:
				convertView = View.inflate(activity, R.layout.love_show_list_item_memorial, null);
				memorialHolder = new MemorialHolder();
				memorialHolder.manHead = (ImageView) convertView.findViewById(R.id.show_love_item_memorial_man_head);
				memorialHolder.womanHead = (ImageView) convertView.findViewById(R.id.show_love_item_memorial_woman_head);
				memorialHolder.timeView = (TextView) convertView.findViewById(R.id.show_love_item_memorial_time);
				memorialHolder.contentView = (TextView) convertView.findViewById(R.id.show_love_item_memorial_content);
				memorialHolder.dateView = (TextView) convertView.findViewById(R.id.show_love_item_memorial_date);
				memorialHolder.containers = (LinearLayout) convertView.findViewById(R.id.show_love_item_memorial_woman_containers);
				convertView.setTag(memorialHolder);
				break;
			case 3:
				convertView = View.inflate(activity, R.layout.love_show_list_item_brithday, null);
				birthdayHolder = new BirthdayHolder();
				birthdayHolder.timeView = (TextView) convertView.findViewById(R.id.show_love_item_birthday_time);
				birthdayHolder.contentView = (TextView) convertView.findViewById(R.id.show_love_item_birthday_content);
				convertView.setTag(birthdayHolder);
				break;
			case 4:
				convertView = View.inflate(activity, R.layout.love_show_list_item_bill, null);
				billHolder = new BillHolder();
				billHolder.timeView = (TextView) convertView.findViewById(R.id.show_love_item_bill_time);
				billHolder.manHead = (ImageView) convertView.findViewById(R.id.show_love_item_bill_man_head);
				billHolder.womanHead = (ImageView) convertView.findViewById(R.id.show_love_item_bill_woman_head);
				billHolder.containers = (LinearLayout) convertView.findViewById(R.id.show_love_bill_containers);
				convertView.setTag(billHolder);
				break;
			default:
				break;
			}
		}else{
			switch (type) {
			case 0:
				showLoveHolder = (ShowLoveHolder) convertView.getTag();
				break;
			case 1:
				secretHolder = (SecretHolder) convertView.getTag();
				break;
			case 2:
				memorialHolder = (MemorialHolder) convertView.getTag();
				break;
			case 3:
				birthdayHolder = (BirthdayHolder) convertView.getTag();
				break;
			case 4:
				billHolder = (BillHolder) convertView.getTag();
				break;
			default:
				break;
			}
		}
		switch (type) {
		case 0:
			bindShowLoveItem(showLoveHolder,position);//绑定item数据
			break;
		case 1:// 秘密
			bindSecretItem(secretHolder,position);
			break;
		case 2:// 纪念日
			bindMemorialItem(memorialHolder,position);
			break;
		case 3:
			bindBirthdayItem(birthdayHolder,position);
			break;
		case 4:
			bindBillItem(billHolder,position);
			break;
		}
		return convertView;
	}
	
	/**
	 * Bill rows show both avatars and the relative insert time. The listener carries only the
	 * adapter, so a tap opens BillActivity with no per-row data.
	 */
	private void bindBillItem(BillHolder billHolder, int position) {
		LoveEntity loveEntity = loveList.get(position);
		loadManHead(billHolder.manHead, loveEntity);
		loadWomanHead(billHolder.womanHead, loveEntity);
		billHolder.timeView.setText(RelativeTimeUtils.formatRelativeString(loveEntity.getmInsertTime()));
		billHolder.containers.setOnClickListener(new BillClickListener(this));
		
	}

	/**
	 * Secret rows load only the poster's avatar, into the view named womanHead, using the same
	 * circle-crop load as loadManHead. A tap on the container opens the secret detail screen for
	 * this entry.
	 */
	private void bindSecretItem(SecretHolder secretHolder, int position) {
		LoveEntity loveEntity = loveList.get(position);
		Glide.with(loveFragment).load(loveEntity.getmAvatar())
				.transform(new CircleCropTransform(activity)).placeholder(R.drawable.default_avatar).crossFade(100)
				.into(secretHolder.womanHead);
			
			
		secretHolder.containers.setOnClickListener(new SecretClickListener(this, loveEntity));
		secretHolder.timeView.setText(RelativeTimeUtils.formatRelativeString(loveEntity.getmInsertTime()));
}




	/**
	 * Birthday rows have no avatars and no click listener. Their content is URL-decoded and set
	 * only when it is non-empty.
	 */
	private void bindBirthdayItem(BirthdayHolder birthdayHolder, int position) {
		LoveEntity loveEntity = loveList.get(position);
		birthdayHolder.timeView.setText(RelativeTimeUtils.formatRelativeString(loveEntity.getmInsertTime()));
		// 绑定内容
		if (!DataUtils.isNullOrEmpty(loveEntity.getmContent())) {
			birthdayHolder.contentView.setText(ApiUrlBuilder.urlDecode(loveEntity.getmContent()));
		}	
	}
	/**
	 * 绑定纪念日item数据
	 * @param memorialHolder
	 * @param position 
	 */
	private void bindMemorialItem(MemorialHolder memorialHolder, int position) {
		// Memorial rows always load the poster avatar. The content text joins the memorial time
		// and the description with a colon and two spaces, so time 3 and description X read as "3:
		// X". The date line shows the same time after a fixed label.
		LoveEntity loveEntity = loveList.get(position);
		Glide.with(loveFragment).load(loveEntity.getmAvatar())
				.transform(new CircleCropTransform(activity)).placeholder(R.drawable.default_avatar).crossFade(100)
				.into(memorialHolder.manHead);
			
		// A stored partner id of -1 hides the partner container with INVISIBLE rather than GONE,
		// so its space stays in the layout.
		if(-1L == UserPrefs.getLoveUserId(activity)){
			memorialHolder.containers.setVisibility(View.INVISIBLE);
		}else{
			memorialHolder.containers.setVisibility(View.VISIBLE);
			Glide.with(loveFragment).load(loveEntity.getmLoveAvatar())
					.transform(new CircleCropTransform(activity)).placeholder(R.drawable.default_avatar).crossFade(100)
					.into(memorialHolder.womanHead);
		}
		
		// 绑定内容
		memorialHolder.contentView.setText(String.valueOf(loveEntity.getmContentEntity().getTime()) + ":  " + loveEntity.getmContentEntity().getDescription());
		memorialHolder.timeView.setText(RelativeTimeUtils.formatRelativeString(loveEntity.getmInsertTime()));
		memorialHolder.dateView.setText("创建了纪念日:  " + loveEntity.getmContentEntity().getTime());
		
	}

	/**
	 *  绑定item数据
	 * @param showLoveHolder 
	 * @param position 
	 */
	private void bindShowLoveItem(ShowLoveHolder showLoveHolder, final int position){
		
		// Show-love rows lay out one or two avatars, depending on whether the entry has a partner
		// and who posted it. The row then binds its text, time and an optional image grid.
		LoveEntity loveEntity = loveList.get(position);
		
		// The detail listener is attached to every row, but the setEnabled call below lets it fire
		// only when the public flag is "1". A disabled view does not deliver clicks.
		showLoveHolder.containers.setOnClickListener(new LoveDetailClickListener(this, loveEntity));
		
		if(loveEntity.getmIsPublic().equals("1")){
			showLoveHolder.containers.setEnabled(true);
		}else{		
			showLoveHolder.containers.setEnabled(false);
		}
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// With no partner (love user id empty or zero), the partner container is hidden and the
		// bubble is aligned left on the left-side background. Only the poster avatar is loaded.
		if(DataUtils.isEmptyOrZero(loveEntity.getmLoveUserId())){
			showLoveHolder.womanContainers.setVisibility(View.INVISIBLE);
			params.gravity = Gravity.LEFT;
			showLoveHolder.bgContainer.setLayoutParams(params);
			showLoveHolder.bgContainer.setBackgroundResource(R.drawable.default_one);
			loadManHead(showLoveHolder.manHead, loveEntity);
		}else{
			showLoveHolder.womanContainers.setVisibility(View.VISIBLE);
			// When the current user is the poster, the bubble sits on the left and manHead gets
			// the poster avatar. A secret entry ("1") puts the tell_she_love image in the partner
			// slot and enables it for taps. Otherwise the slot shows the partner avatar and taps
			// on it are disabled.
			if(AppUtils.longToString(UserPrefs.getUserId(activity)).equals(loveEntity.getmUserId())){
				params.gravity = Gravity.LEFT;
				showLoveHolder.bgContainer.setLayoutParams(params);
				showLoveHolder.bgContainer.setBackgroundResource(R.drawable.default_one);
				loadManHead(showLoveHolder.manHead, loveEntity);
				if("1".equals(loveEntity.getmIsSecret())){
					Glide.with(loveFragment).load(R.drawable.tell_she_love).crossFade(100).into(showLoveHolder.womanHead);
					showLoveHolder.womanHead.setEnabled(true);
				}else{
					showLoveHolder.womanHead.setEnabled(false);
					loadWomanHead(showLoveHolder.womanHead, loveEntity);
				}
			}else{
				// When the partner posted, the bubble is aligned right on the right-side
				// background. The two avatar loads are swapped, so the poster avatar goes into
				// womanHead and the partner avatar into manHead.
				params.gravity = Gravity.RIGHT;
				showLoveHolder.bgContainer.setLayoutParams(params);
				showLoveHolder.bgContainer.setBackgroundResource(R.drawable.default_one_right);
				// 交换头像(当前的为男，需要设置的为女)
				loadManHead(showLoveHolder.womanHead, loveEntity);
				loadWomanHead(showLoveHolder.manHead, loveEntity);
			}
		}
		
		// The action listener is attached to the partner view on every bind; whether it fires
		// depends on that view's enabled state.
		showLoveHolder.womanHead.setOnClickListener(new LoveActionClickListener(this, loveEntity));
		
		// 绑定内容
		showLoveHolder.contentView.setText(ApiUrlBuilder.urlDecode(loveEntity.getmContent()));
		showLoveHolder.timeView.setText(RelativeTimeUtils.formatRelativeString(loveEntity.getmInsertTime()));
		// The cast expects getmImageLists to return an ArrayList. A non-empty list gets a new
		// LoveGridAdapter and a visible grid, while a null or empty list hides the grid with GONE
		// so it takes no space.
		final ArrayList<String> imageUrls = (ArrayList<String>) loveEntity.getmImageLists();
		if(imageUrls != null && imageUrls.size() != 0){
			showLoveHolder.gridView.setVisibility(View.VISIBLE);
			showLoveHolder.gridView.setAdapter(new LoveGridAdapter(activity, imageUrls));
			
		}else{
			showLoveHolder.gridView.setVisibility(View.GONE);
		}
		showLoveHolder.gridView.setOnItemClickListener(new LoveListImageClickListener(this, imageUrls));
	}
	
	
	// 加载发布者的头像
	private void loadManHead(ImageView manHead,LoveEntity loveEntity){
		// Loads the entry's own avatar (getmAvatar), circle-cropped with a default placeholder and
		// a 100 ms cross-fade, into whichever view the caller passes. When the partner posted, the
		// caller passes womanHead.
		Glide.with(loveFragment).load(loveEntity.getmAvatar())
		.transform(new CircleCropTransform(activity)).placeholder(R.drawable.default_avatar).crossFade(100).into(manHead);		
	}
	
	private void loadWomanHead(ImageView womanHead,LoveEntity loveEntity){
		// Counterpart that loads the partner avatar (getmLoveAvatar) with the same crop,
		// placeholder and fade.
		Glide.with(loveFragment).load(loveEntity.getmLoveAvatar())
		.transform(new CircleCropTransform(activity)).placeholder(R.drawable.default_avatar).crossFade(100).into(womanHead);		
	
	}
	// 打开预览图
	protected void openImagePager(int position, ArrayList<String> imageUrls) {
			
			// Starts the image pager with the whole URL list under image_urls and the starting
			// index under image_index; the pager must read those keys.
			Intent intent = new Intent(activity, ImagePagerActivity.class);
			intent.putExtra("image_urls", imageUrls);
			intent.putExtra("image_index", position);
			activity.startActivity(intent);
		
	}

	/** 
	 * @Description: 外部设置数据 
	 * @param  @param loveEntityLists
	 * @param  @param replace  
	 */
	public void setData(ArrayList<LoveEntity> loveEntityLists,boolean replace) {
		// With replace=true the given list object becomes the backing list. With false its entries
		// are appended to the current list, so 10 rows plus 5 loaded give 15. In both cases
		// notifyDataSetChanged redraws the list.
		if(replace){
			AppLog.debug("赋值集合", replace+"--------------");
			this.loveList = loveEntityLists;
		}else{
			AppLog.debug("添加集合", replace+"--------------");
			this.loveList.addAll(loveEntityLists);
		}
		notifyDataSetChanged();
	}
	
	static class ShowLoveHolder{
		private RelativeLayout bgContainer;
		private LinearLayout womanContainers;
		private LinearLayout containers;//男标题的父容器,加监听
		private TextView timeView;
		private ImageView manHead;
		private TextView contentView;
		private ImageView womanHead;
		private MyGridView gridView;
	}
	
	static class BillHolder{
		private LinearLayout containers;
		private ImageView womanHead;
		private ImageView manHead;
		private TextView timeView;
	}
	
	static class SecretHolder{
		private LinearLayout containers;
		private ImageView womanHead;
		private TextView timeView;
	}
	
	/**
	 * containers wraps the partner avatar and is hidden when no partner id is stored.
	 */
	static class MemorialHolder{
		private LinearLayout containers;
		private ImageView womanHead;
		private TextView timeView;
		private ImageView manHead;
		private TextView contentView;
		private TextView dateView;
		
	}
	
	static class BirthdayHolder{
		private TextView timeView;
		private TextView contentView;
	}
	
}
