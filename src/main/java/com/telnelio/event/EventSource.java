package com.telnelio.event;

/**
 * A event source that can has multiple listeners for different event
 *
 */
public interface EventSource {
	/**
	 * Listeners are keyed by event type, so one listener may register under several types.
	 */
	void dispatch(Event event);
	void addListener(String type, EventListener listener);
	void removeListener(String type, EventListener listener);
	boolean hasListener(String type, EventListener listener);
}
