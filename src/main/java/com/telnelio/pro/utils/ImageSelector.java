package com.telnelio.pro.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;

import com.app.aitu.main.publish.entity.ImageBucketEntity;
import com.app.aitu.main.publish.entity.ImageSourceEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从系统媒体库读取图片，按相册(bucket)分组，新图片在前
 */
public class ImageSelector {

	private static ImageSelector instance;
	private ContentResolver resolver;
	/** 上次读取的相册列表 */
	List<ImageBucketEntity> buckets;

	public static synchronized ImageSelector getInstance() {
		if (instance == null) {
			instance = new ImageSelector();
		}
		return instance;
	}

	public void init(Context context) {
		resolver = context.getApplicationContext().getContentResolver();
	}

	/**
	 * refresh为false且已读取过时返回上次的列表
	 */
	public List<ImageBucketEntity> getBucketList(boolean refresh) {
		if (buckets != null && !refresh) {
			return buckets;
		}
		Map<String, ImageBucketEntity> map = new LinkedHashMap<String, ImageBucketEntity>();
		String[] columns = { Media._ID, Media.DATA, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, columns, null, null,
				Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ImageBucketEntity bucket = map.get(cursor.getString(2));
				if (bucket == null) {
					bucket = new ImageBucketEntity();
					bucket.bucketName = cursor.getString(3);
					bucket.imageList = new ArrayList<ImageSourceEntity>();
					map.put(cursor.getString(2), bucket);
				}
				ImageSourceEntity image = new ImageSourceEntity();
				image.mImageId = cursor.getString(0);
				image.mImagePath = cursor.getString(1);
				bucket.imageList.add(image);
				bucket.count++;
			}
			cursor.close();
		}
		buckets = new ArrayList<ImageBucketEntity>(map.values());
		return buckets;
	}
}
