/*
 * Static registry that routes integer event types to EventListener lists; dispatchEvent calls
 * every listener of a type synchronously with the optional data.
 */
package cn.bravelin.engine.core;

import java.util.ArrayList;
import java.util.Hashtable;

public class EventDispatcher {
	private static Hashtable<Integer, ArrayList<EventListener>> listenerMap = new Hashtable<Integer, ArrayList<EventListener>>();

	public static void addListener(int type, EventListener listener) {
		ArrayList<EventListener> listenerList = listenerMap.get(type);
		if (null == listenerList) {
			listenerList = new ArrayList<EventListener>();
			listenerMap.put(type, listenerList);
		}

		if (-1 == listenerList.indexOf(listener)) {
			// Duplicates are ignored and new listeners go to the front, so with the backward loop
			// below they run in registration order: adding A then B stores [B, A], which is called
			// A first.
			listenerList.add(0, listener);
		}
	}

	public static void removeListener(int type, EventListener listener) {
		ArrayList<EventListener> listenerList = listenerMap.get(type);
		if (listenerList != null) {
			if (listenerList.size() > 0) {
				listenerList.remove(listener);
				if (listenerList.size() == 0) {
					listenerMap.remove(type);
				}
			}
		}
	}

	public static void dispatchEvent(int type) {
		dispatchEvent(type, null);
	}

	public static void dispatchEvent(int type, Object data) {
		ArrayList<EventListener> listenerList = listenerMap.get(type);

		if (null != listenerList) {
			// Walking from the end lets a listener remove itself inside onEvent without the loop
			// skipping the others.
			for (int i = (listenerList.size() - 1); i >= 0; i--) {
				listenerList.get(i).onEvent(type, data);
			}
		}
	}
	
	public static void clearListeners(){
		listenerMap.clear();
	}
}
