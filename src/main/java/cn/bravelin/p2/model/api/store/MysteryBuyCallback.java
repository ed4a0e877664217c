/*
 * Callback receiving a buy's reward item and sale entry; either may be null.
 */
package cn.bravelin.p2.model.api.store;

import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserStoreMysteryItem;

public interface MysteryBuyCallback {
    public void onResult(OUserItem item, OUserStoreMysteryItem msItem);
}
