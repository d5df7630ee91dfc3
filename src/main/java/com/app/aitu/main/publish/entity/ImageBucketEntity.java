/*
 * Holds one album group for image picking: its name, its list of image entries and a count. The
 * count is set on its own and is not derived from the list size, so callers must keep the two
 * consistent.
 */
package com.app.aitu.main.publish.entity;

import java.util.List;

public class ImageBucketEntity {
	/** 记录相册中图片的大小 */
	public int count = 0;
	/** 相册名字，图片列表 */
	public String bucketName;
	public List<ImageSourceEntity> imageList;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getBucketName() {
		return bucketName;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public List<ImageSourceEntity> getImageList() {
		return imageList;
	}

	public void setImageList(List<ImageSourceEntity> imageList) {
		this.imageList = imageList;
	}

	@Override
	public String toString() {
		return "ImageThumEntity [mCount=" + count + ", mBucketName="
				+ bucketName + ", mImageList=" + imageList + "]";
	}
}
