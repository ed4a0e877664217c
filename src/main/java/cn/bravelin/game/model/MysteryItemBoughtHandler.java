/*
 * Handles a mystery-store purchase result. When an item is returned it is added to the inventory
 * with its quantity; the user is then saved, and event 1002 is dispatched with the store item even
 * when userItem is null.
 */
package cn.bravelin.game.model;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.p2.model.api.store.MysteryBuyCallback;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserStoreMysteryItem;

class MysteryItemBoughtHandler implements MysteryBuyCallback {
    final DataCenter dataCenter;

    MysteryItemBoughtHandler(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    @Override
    public void onResult(OUserItem userItem, OUserStoreMysteryItem userStoreMysteryItem) {
        if (userItem != null) {
            this.dataCenter.inventoryModel.addItem(userItem.type, userItem.tid, userItem.getQuantity());
        }
        this.dataCenter.saveUser();
        EventDispatcher.dispatchEvent(1002, userStoreMysteryItem);
    }
}
