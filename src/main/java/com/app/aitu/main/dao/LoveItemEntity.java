/*
 * Plain holder for one love-feed item: two partners' avatars and names, the text, time, comment
 * and like values, and a list of image URLs. It has no parsing of its own, and its fields are set
 * and read only through the getters and setters.
 */
package com.app.aitu.main.dao;

import java.util.ArrayList;

public class LoveItemEntity {

	private String manAvatarUrl;// 男头像地址
	private String womanAvatarUrl;// 女头像地址
	private String manName;// 男名字
	private String womanName;// 女名字
	private String content;// 内容
	private String time;// 日期
	private String comment;// 评论
	private String support;// 喜欢

	public String getManAvatarUrl() {
		return manAvatarUrl;
	}

	public void setManAvatarUrl(String manAvatarUrl) {
		this.manAvatarUrl = manAvatarUrl;
	}

	public String getWomanAvatarUrl() {
		return womanAvatarUrl;
	}

	public void setWomanAvatarUrl(String womanAvatarUrl) {
		this.womanAvatarUrl = womanAvatarUrl;
	}

	public String getManName() {
		return manName;
	}

	public void setManName(String manName) {
		this.manName = manName;
	}

	public String getWomanName() {
		return womanName;
	}

	public void setWomanName(String womanName) {
		this.womanName = womanName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getSupport() {
		return support;
	}

	public void setSupport(String support) {
		this.support = support;
	}

	public ArrayList<String> getGridUrls() {
		return gridUrls;
	}

	public void setGridUrls(ArrayList<String> gridUrls) {
		this.gridUrls = gridUrls;
	}

	/**
	 * Null until setGridUrls is called. The getter returns the stored list itself, so changes a
	 * caller makes to it show up in this object.
	 */
	private ArrayList<String> gridUrls;// 图片集合

	/**
	 * The labels differ from the field names, for example mManHeadUrl for manAvatarUrl and mContet
	 * for content, so logs must be searched by these labels.
	 */
	@Override
	public String toString() {
		return "LoveItemEntity [mManHeadUrl=" + manAvatarUrl
				+ ", mWoManHeadUrl=" + womanAvatarUrl + ", mManName=" + manName
				+ ", mWoManName=" + womanName + ", mContet=" + content
				+ ", mTime=" + time + ", mComment=" + comment + ", mSupport="
				+ support + ", mGridUrls=" + gridUrls + "]";
	}
}
