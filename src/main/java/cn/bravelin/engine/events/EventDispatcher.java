/*
 * Contract for registering listeners under a string type, delivering events by that type, and
 * removing one or all listeners.
 */
package cn.bravelin.engine.events;

public interface EventDispatcher {
    void addEventListener(String type, EventListener listener);

    void removeEventListener(String type, EventListener listener);

    void dispatchEvent(Event event);

    boolean hasEventListener(String type);

    void clearListeners();
}
