/*
 * Stores the server's daily reward list in the DataCenter cache, then dispatches event 5001, so
 * listeners that read the cache already find the new list.
 */
package cn.bravelin.game.model;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.p2.model.api.usr.DailyRewardListCallback;
import cn.bravelin.p2.model.vo.OUserDailyReward;

import java.util.ArrayList;

class DailyRewardsHandler implements DailyRewardListCallback {
    final DataCenter dataCenter;

    DailyRewardsHandler(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    @Override
    public void onResult(ArrayList<OUserDailyReward> dailyRewards) {
        this.dataCenter.cache.dailyRewards = dailyRewards;
        EventDispatcher.dispatchEvent(5001);
    }
}
