/*
 * Callback that replaces the DataCenter's cached gift list with the list from the server; the
 * timestamp argument is ignored and no event is dispatched.
 */
package cn.bravelin.game.model;

import cn.bravelin.p2.model.api.usr.GiftListCallback;
import cn.bravelin.p2.model.vo.OCacheGift;

import java.util.ArrayList;

class CacheGiftsHandler implements GiftListCallback {

    final DataCenter dataCenter;

    CacheGiftsHandler(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    @Override
    public void onResult(long timestamp, ArrayList<OCacheGift> gifts) {
        this.dataCenter.cache.gifts = gifts;
    }
}
