package com.telnelio.event;

/**
 * class for event handling
 *
 */
public interface EventListener {
	/**
	 * Called on the thread that calls dispatch, in the order listeners were added.
	 */
	void onEvent(Event ev);
}
