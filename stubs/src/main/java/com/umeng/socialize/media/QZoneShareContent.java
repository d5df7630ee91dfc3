// Stand-in for Umeng share's QZoneShareContent: content for QZone.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
