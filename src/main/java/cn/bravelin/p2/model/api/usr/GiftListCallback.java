/*
 * Callback receiving the server time and the parsed gift list.
 */
package cn.bravelin.p2.model.api.usr;

import cn.bravelin.p2.model.vo.OCacheGift;

import java.util.ArrayList;

public interface GiftListCallback {
    public void onResult(long serverTime, ArrayList<OCacheGift> items);
}
