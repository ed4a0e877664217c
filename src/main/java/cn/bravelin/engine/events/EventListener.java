/*
 * Callback that a dispatcher invokes with each event of a type it registered for.
 */
package cn.bravelin.engine.events;

public interface EventListener {
    void onEvent(Event event);
}
