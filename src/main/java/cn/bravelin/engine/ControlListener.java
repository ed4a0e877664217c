/*
 * Callback given the PulseHighlight control and the touch event it received.
 */
package cn.bravelin.engine;

import cn.bravelin.engine.ui.PulseHighlight;

public interface ControlListener {
    void onTouch(PulseHighlight control, org.andengine.input.touch.TouchEvent e);
}
