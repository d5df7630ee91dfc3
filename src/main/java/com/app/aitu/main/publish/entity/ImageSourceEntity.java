/*
 * Describes one image as an id, a thumbnail path, a full image path and a selection flag, all
 * public fields with plain accessors. It implements Serializable, so an instance can travel whole
 * in an Intent extra or a Bundle.
 */
package com.app.aitu.main.publish.entity;

import java.io.Serializable;

public class ImageSourceEntity implements Serializable {
	public String mImageId;
	public String mThumbnailPath;
	public String mImagePath;
	/**
	 * Defaults to false, so every new entry starts unselected.
	 */
	public boolean mIsSelected = false;

	public String getmImageId() {
		return mImageId;
	}

	public void setmImageId(String mImageId) {
		this.mImageId = mImageId;
	}

	public String getmThumbnailPath() {
		return mThumbnailPath;
	}

	public void setmThumbnailPath(String mThumbnailPath) {
		this.mThumbnailPath = mThumbnailPath;
	}

	public String getmImagePath() {
		return mImagePath;
	}

	public void setmImagePath(String mImagePath) {
		this.mImagePath = mImagePath;
	}

	public boolean ismIsSelected() {
		return mIsSelected;
	}

	public void setmIsSelected(boolean mIsSelected) {
		this.mIsSelected = mIsSelected;
	}

	@Override
	public String toString() {
		return "ImageSourceEntity [mImageId=" + mImageId + ", mThumbnailPath="
				+ mThumbnailPath + ", mImagePath=" + mImagePath
				+ ", mIsSelected=" + mIsSelected + "]";
	}
}
