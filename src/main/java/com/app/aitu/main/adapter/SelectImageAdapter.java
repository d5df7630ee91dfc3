/*
 * Binds local image entries into a selectable grid through the CommonAdapter base. For each cell
 * it sets a placeholder, loads the entry's file path and draws the selected mark from the entry's
 * flag. It then attaches an AlbumItemClickListener that receives the adapter, the entry and both
 * mark views.
 */
package com.app.aitu.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.config.LtwApplication;
import com.telnelio.nativeimg.CommonAdapter;
import com.telnelio.nativeimg.ViewHolder;
import com.app.aitu.R;
import com.app.aitu.main.publish.entity.ImageSourceEntity;

import java.util.List;

/** 
 * @ClassName: SelectImageAdapter 
 * @Description: 本地图片适配器
 * 
 */
public class SelectImageAdapter extends CommonAdapter<ImageSourceEntity>  {
	
	Handler handler;
	LtwApplication app;
	public SelectImageAdapter(Context context, List<ImageSourceEntity> data,int layoutId ,Handler handler) {
		super(context, data, layoutId, handler);
		this.handler = handler;
		app = LtwApplication.getInstance();
	}
	public interface OnSelectListener{
		public void onSelect(int position);
	}
	OnSelectListener listener = null;
	int index = 0;
	public void setOnSelectListener(OnSelectListener listener){
		this.listener = listener;
	}
	@SuppressWarnings("deprecation")
	@Override
	public void convert(ViewHolder helper, ImageSourceEntity item, int position) {
		helper.setImageResource(R.id.image_grid_item_image, R.drawable.pictures_no);		
		ImageView localImage = (ImageView) helper.getView(R.id.image_grid_item_image);
		ImageView selectImage = (ImageView) helper.getView(R.id.image_grid_item_isselected);
		TextView selectText =(TextView)helper.getView(R.id.image_grid_item_text);
		// The selection mark view is tagged with the entry's path, so code that holds only the
		// view can tell which image it marks.
		selectImage.setTag(item.mImagePath);
		helper.setImageByPath(R.id.image_grid_item_image, item.mImagePath);	
		if(item.mIsSelected){
			selectImage.setImageResource(R.drawable.icon_data_select);
			selectText.setBackgroundResource(R.drawable.bgd_relatly_line);
		}else{
			// Unselected cells clear the mark image and give the label a fully transparent
			// background (alpha 0). The cell then shows no selected look, whatever the view showed
			// before.
			selectImage.setImageResource(-1);
			selectText.setBackgroundColor(0x00000000);
		}
		localImage.setOnClickListener(new AlbumItemClickListener(this, item,selectImage,selectText));

	}
}
