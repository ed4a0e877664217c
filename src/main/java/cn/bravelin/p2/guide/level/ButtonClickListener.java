/*
 * Touch listener that ends a ButtonTapStep when its highlighted button is touched.
 */
package cn.bravelin.p2.guide.level;

import cn.bravelin.engine.ControlListener;
import cn.bravelin.engine.ui.PulseHighlight;

import org.andengine.input.touch.TouchEvent;

class ButtonClickListener implements ControlListener {
    final ButtonTapStep owner;

    ButtonClickListener(ButtonTapStep owner) {
        this.owner = owner;
    }

    @Override
    public void onTouch(PulseHighlight button, TouchEvent event) {
        // Detaches itself first, so later touches on the button don't finish the step again.
        owner.button.removeListener(this);
        owner.markDone();
    }

}
