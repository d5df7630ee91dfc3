// Stand-in for Umeng share's BaseShareContent: text, title, target URL and image of a share.
package com.umeng.socialize.media;

public abstract class BaseShareContent {

	/**
	 * These setters keep nothing here, unlike Umeng, which holds the values for the post.
	 */
	public void setShareContent(String shareContent) {
	}

	public void setTitle(String title) {
	}

	public void setTargetUrl(String targetUrl) {
	}

	public void setShareMedia(UMImage image) {
	}
}
