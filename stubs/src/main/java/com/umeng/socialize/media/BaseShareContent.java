// Stand-in for Umeng share's BaseShareContent: text, title, target URL and image of a share.
package com.umeng.socialize.media;

public abstract class BaseShareContent {
	public String shareContent;
	public String title;
	public String targetUrl;
	public UMImage image;

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareMedia(UMImage image) {
		this.image = image;
	}
}
