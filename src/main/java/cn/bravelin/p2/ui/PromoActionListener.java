/*
 * Action callback handed to PromoWindow's layout; it ignores every event and only keeps a
 * reference to the window.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.action.ActionCallback;

class PromoActionListener implements ActionCallback {
    final PromoWindow window;

    PromoActionListener(PromoWindow promoWindow) {
        window = promoWindow;
    }

    @Override
    public void onEvent(String eventCode) {
    }
}
