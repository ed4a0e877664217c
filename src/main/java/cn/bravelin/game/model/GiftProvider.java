/*
 * Read access to cached gifts: the current one, or one looked up by id.
 */
package cn.bravelin.game.model;

import cn.bravelin.p2.model.vo.OCacheGift;

public interface GiftProvider {
    OCacheGift getCurrentGift();

    OCacheGift getGiftAt(int id);
}
