/*
 * Callback receiving parsed ORankItem ranking entries.
 */
package cn.bravelin.p2.model.api.rank;

import cn.bravelin.p2.model.vo.ORankItem;

import java.util.ArrayList;

public interface RankListCallback {
    public void onResult(ArrayList<ORankItem> list);
}
