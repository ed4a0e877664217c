/*
 * Callback for a single yes-or-no outcome, such as a confirmation dialog's choice.
 */
package cn.bravelin.engine;

public interface BooleanCallback {
    void onResult(boolean result);
}
