package cn.bravelin.game.model;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.p2.model.api.rank.RankListCallback;
import cn.bravelin.p2.model.vo.ORankItem;

import java.util.ArrayList;

class RankHandler implements RankListCallback {
    final DataCenter dataCenter;
    final boolean isCurrent;

    RankHandler(DataCenter dataCenter, boolean isCurrent) {
        this.dataCenter = dataCenter;
        this.isCurrent = isCurrent;
    }

    @Override
    public void onResult(ArrayList<ORankItem> rankList) {
        if (this.isCurrent)
            this.dataCenter.rankList = rankList;
        else
            this.dataCenter.rankListCache = rankList;

        EventDispatcher.dispatchEvent(7001, rankList);
    }
}
