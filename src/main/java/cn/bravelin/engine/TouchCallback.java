/*
 * Touch handler that takes an event code and coordinates and returns a boolean.
 */
package cn.bravelin.engine;

public interface TouchCallback {
    boolean onTouch(int event, float touchX, float touchY);
}
