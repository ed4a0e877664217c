/*
 * Keeps one listener list per event type in a map. Add skips a listener already in that type's
 * list. Remove drops a list once it is empty, so hasEventListener is true only while a listener
 * remains. Dispatch calls a type's listeners in the order they were added.
 */
package cn.bravelin.engine.events;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 以事件类型分组保存侦听器的事件分发器。
 */
public class SimpleEventDispatcher implements EventDispatcher {
    private HashMap<String, ArrayList<EventListener>> listenerMap = new HashMap<String, ArrayList<EventListener>>();

    @Override
    public void addEventListener(String type, EventListener listener) {
        ArrayList<EventListener> list = listenerMap.get(type);
        if (list == null) {
            list = new ArrayList<EventListener>();
            listenerMap.put(type, list);
        }
        // contains uses equals, so adding the same listener twice for one type still gets it
        // called only once per dispatch.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public void removeEventListener(String type, EventListener listener) {
        ArrayList<EventListener> list = listenerMap.get(type);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                listenerMap.remove(type);
            }
        }
    }

    @Override
    public void dispatchEvent(Event event) {
        ArrayList<EventListener> list = listenerMap.get(event.type);
        if (list != null) {
            // Iterating a copy lets a listener add or remove listeners during dispatch without a
            // ConcurrentModificationException; such changes take effect from the next dispatch.
            for (EventListener listener : new ArrayList<EventListener>(list)) {
                listener.onEvent(event);
            }
        }
    }

    @Override
    public boolean hasEventListener(String type) {
        return listenerMap.containsKey(type);
    }

    @Override
    public void clearListeners() {
        listenerMap.clear();
    }
}
