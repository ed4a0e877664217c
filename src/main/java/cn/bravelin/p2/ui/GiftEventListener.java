/*
 * Closes its GiftWindow with close(true) on any event it receives; the switch on 1005 and 1004
 * adds nothing further.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;

class GiftEventListener implements EventListener {
    final GiftWindow window;

    GiftEventListener(GiftWindow giftWindow) {
        window = giftWindow;
    }

    @Override
    public void onEvent(int eventCode, Object param) {
        window.close(true);
        switch (eventCode) {
            case 1005:
                break;
            case 1004:
                break;
        }
    }
}
