/*
 * Runs after a level result is submitted. It looks up the user's level entry for
 * DataCenter.lastResult, records the returned ratio and the best rank, saves the user and
 * dispatches event 7004 with that level.
 */
package cn.bravelin.game.model;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.api.rank.RankResultCallback;
import cn.bravelin.p2.model.vo.OUserLevel;

class RankResultHandler implements RankResultCallback {
    final DataCenter dataCenter;

    RankResultHandler(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    @Override
    public void onResult(int ratio, int rank) {
        LogUtil.log("DataCentener::reqSetResult>>" + rank);
        OUserLevel level = this.dataCenter.mapModel.getUserLevel(this.dataCenter.lastResult.levelId);
        // 名次 1 最好, 0 表示没有名次
        level.bestRank = (rank > 0 && (level.bestRank == 0 || rank < level.bestRank)) ? rank : level.bestRank;
        level.ratio = ratio;
        this.dataCenter.saveUser();
        EventDispatcher.dispatchEvent(7004, level);
    }
}
