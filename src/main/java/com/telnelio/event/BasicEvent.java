/*
 * Mutable Event holding a string type and an arbitrary data object; the type can be given at
 * construction or set later, and data starts null.
 */
package com.telnelio.event;

/**
 * a basic sub class of {@link Event}.
 *
 */
public class BasicEvent implements Event {
	private String type;
	protected Object data;

	@Override
	public String getType() {
		return type;
	}

	@Override
	public void setType(String type) {
		this.type = type;
	}

	@Override
	public Object getData() {
		return data;
	}

	@Override
	public void setData(Object data) {
		this.data = data;
	}

	public BasicEvent() {
		super();
	}

	public BasicEvent(String type) {
		super();
		this.type = type;
	}
}
