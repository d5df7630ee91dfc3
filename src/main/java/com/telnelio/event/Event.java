package com.telnelio.event;

/**
 * a base event class for event handling.
 *
 */
public interface Event {

	/**
	 * The type decides which listeners are called; data is any payload.
	 */
	public abstract String getType();

	public abstract void setData(Object data);

	public abstract void setType(String mType);

	public abstract Object getData();

}
