package com.telnelio.pro.utils;

/**
 * 一段时间的起止毫秒数
 */
public class TimeRange {

	private long start;
	private long end;

	public long getStart() {
		return start;
	}

	public void setStart(long start) {
		this.start = start;
	}

	public long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		this.end = end;
	}
}
