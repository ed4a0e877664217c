/*
 * Carries a string type that dispatchers use as the key for picking listeners.
 */
package cn.bravelin.engine.events;

public class Event {
    public String type;

    public Event(String type) {
        this.type = type;
    }
}
