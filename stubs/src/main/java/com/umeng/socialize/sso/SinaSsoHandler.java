// Stand-in for Umeng share's SinaSsoHandler: the Weibo SSO handler.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
