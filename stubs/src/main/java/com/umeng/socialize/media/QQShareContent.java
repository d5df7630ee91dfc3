// Stand-in for Umeng share's QQShareContent: content for QQ.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
