/*
 * Callback receiving the parsed mystery store state.
 */
package cn.bravelin.p2.model.api.store;

import cn.bravelin.p2.model.vo.OUserStoreMystery;

public interface MysteryListCallback {
    public void onResult(OUserStoreMystery mystery);
}
