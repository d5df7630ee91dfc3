package com.telnelio.main.customeview.refresh;

/**
 * 刷新方向：TOP 顶部下拉，BOTTOM 底部上拉，BOTH 两者都可以。
 */
public enum SwipyRefreshLayoutDirection {
	TOP, BOTTOM, BOTH
}
