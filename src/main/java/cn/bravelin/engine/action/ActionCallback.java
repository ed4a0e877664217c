/*
 * Receives the "event" string of a CallFunc action node when it runs.
 */
package cn.bravelin.engine.action;

public interface ActionCallback {
    void onEvent(String event);
}
