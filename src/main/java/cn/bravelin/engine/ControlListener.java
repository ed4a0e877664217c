package cn.bravelin.engine;

import cn.bravelin.engine.ui.PulseHighlight;

public interface ControlListener {
    void onControlTouch(PulseHighlight control, org.andengine.input.touch.a e);
}
