/*
 * Callback for accepting the daily reward that only logs the acknowledgement flag; it changes no
 * state and dispatches no event.
 */
package cn.bravelin.game.model;

import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.api.usr.AcceptRewardCallback;

class DailyRewardAcceptHandler implements AcceptRewardCallback {
    final DataCenter dataCenter;

    DailyRewardAcceptHandler(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    @Override
    public void onResult(boolean ack) {
        LogUtil.log("reqAcceptDailyReward>>" + ack);
    }
}
