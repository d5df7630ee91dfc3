/*
 * Keeps a listener list for each event type string and, on dispatch, calls every listener
 * registered for the event's type in registration order. Map changes are serialized on the map's
 * own lock, while dispatch locks only to fetch the list and then iterates outside the lock. Each
 * list is copy-on-write, so listeners added or removed during a dispatch do not change who
 * receives the event already being delivered.
 */
package com.telnelio.event;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A helper class that implements {@link EventSource}. You can use this class
 * internally if want to extend {@link EventSource} in a class.
 *
 */
public class EventDispatcher implements EventSource {
	private static final String TAG = "EventDispatcher";
	private final boolean debug = false;

	private HashMap<String, CopyOnWriteArrayList<EventListener>> listeners = new HashMap<String, CopyOnWriteArrayList<EventListener>>();
	private EventSource owner;

	/**
	 * constructor
	 *
	 * @param owner
	 *            the event source that uses the event dispatcher.
	 */
	public EventDispatcher(EventSource owner) {
		// A null owner makes the dispatcher its own owner.
		this.owner = owner != null ? owner : this;
	}

	public EventDispatcher() {
		this(null);
	}

	@Override
	public void addListener(String eventType, EventListener listener) {
		CopyOnWriteArrayList<EventListener> list = null;
		synchronized (listeners) {
			list = listeners.get(eventType);
			if (list == null) {
				list = new CopyOnWriteArrayList<EventListener>();
				listeners.put(eventType, list);
			}

			// Duplicates are not checked, so a listener added twice is called twice per event and
			// needs two removals.
			list.add(listener);
		}
	}

	@Override
	public void removeListener(String eventType, EventListener listener) {
		synchronized (listeners) {
			CopyOnWriteArrayList<EventListener> list = listeners.get(eventType);
			if (list != null) {
				list.remove(listener);
				// Empty lists are dropped so the map holds only types that have listeners; a later
				// add creates a fresh list.
				if (list.size() == 0) {
					listeners.remove(eventType);
				}
			}
		}
	}

	@Override
	public boolean hasListener(String eventType, EventListener listener) {
		synchronized (listeners) {
			CopyOnWriteArrayList<EventListener> list = listeners.get(eventType);
			return list == null ? false : list.contains(listener);
		}
	}

	@Override
	public void dispatch(Event ev) {
		if (ev != null) {
			String eventType = ev.getType();
			CopyOnWriteArrayList<EventListener> list;
			synchronized (listeners) {
				list = listeners.get(eventType);
			}
			if (list != null) {
				for (EventListener listener : list) {
					listener.onEvent(ev);
				}
			}
		}
	}

	public void release() {
		synchronized (listeners) {
			listeners.clear();
		}
		owner = null;
	}

}
