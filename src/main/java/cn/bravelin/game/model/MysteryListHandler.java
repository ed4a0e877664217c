/*
 * Forwards the mystery store listing to listeners as event 1001 without caching it on DataCenter,
 * so consumers must take it from the event payload.
 */
package cn.bravelin.game.model;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.p2.model.api.store.MysteryListCallback;
import cn.bravelin.p2.model.vo.OUserStoreMystery;

class MysteryListHandler implements MysteryListCallback {
    final DataCenter dataCenter;

    MysteryListHandler(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    @Override
    public void onResult(OUserStoreMystery mystery) {
        EventDispatcher.dispatchEvent(1001, mystery);
    }
}
