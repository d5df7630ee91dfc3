// Stand-in for Umeng share's SocializeEntity: the shared entity reported with a post's result; none exists, as nothing is shared.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
