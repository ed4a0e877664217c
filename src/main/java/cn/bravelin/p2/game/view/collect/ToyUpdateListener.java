/*
 * Passes events 2003 and 1012 to the owning view's updateToys, with log lines before and after,
 * and ignores every other event type. The final reference keeps the view reachable for as long as
 * the listener stays registered.
 */
package cn.bravelin.p2.game.view.collect;

import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.utils.LogUtil;

class ToyUpdateListener implements EventListener {
    final CollectView view;

    ToyUpdateListener(CollectView view) {
        this.view = view;
    }

    @Override
    public void onEvent(int type, Object data) {
        switch (type) {
            case 2003:
            case 1012:
                LogUtil.log("before updateToys");
                view.updateToys();
                LogUtil.log("after updateToys");
                break;
        }
    }

}
