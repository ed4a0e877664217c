/*
 * Access to the first and second store item definitions.
 */
package cn.bravelin.game.model;

import cn.bravelin.p2.model.vo.OInfoStoreItem;

public interface StoreInfoProvider {
    OInfoStoreItem getFirstStoreItem();

    OInfoStoreItem getSecondStoreItem();
}
