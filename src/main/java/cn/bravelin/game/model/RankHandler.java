/*
 * Stores a fetched rank list as either the global top list or the player's own list, depending on
 * the constructor flag. It then dispatches event 7001 with the list; both kinds share this one
 * event id.
 */
package cn.bravelin.game.model;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.p2.model.api.rank.RankListCallback;
import cn.bravelin.p2.model.vo.ORankItem;

import java.util.ArrayList;

class RankHandler implements RankListCallback {
    final DataCenter dataCenter;
    final boolean global;

    RankHandler(DataCenter dataCenter, boolean global) {
        this.dataCenter = dataCenter;
        this.global = global;
    }

    @Override
    public void onResult(ArrayList<ORankItem> rankList) {
        if (this.global)
            this.dataCenter.topRankList = rankList;
        else
            this.dataCenter.myRankList = rankList;

        EventDispatcher.dispatchEvent(7001, rankList);
    }
}
