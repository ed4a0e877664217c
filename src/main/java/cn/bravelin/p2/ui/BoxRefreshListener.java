/*
 * Event listener that ignores the event code and parameter and asks its WinBoxPopup to redraw on
 * whatever event it is registered for.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;

class BoxRefreshListener implements EventListener {
    final WinBoxPopup window;

    BoxRefreshListener(WinBoxPopup winBoxPopup) {
        window = winBoxPopup;
    }

    @Override
    public void onEvent(int eventCode, Object param) {
        window.refreshView();
    }
}
