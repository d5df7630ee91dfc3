// Stand-in for Umeng share's SinaShareContent: content for Weibo.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {

	public void setShareImage(UMImage image) {
	}
}
