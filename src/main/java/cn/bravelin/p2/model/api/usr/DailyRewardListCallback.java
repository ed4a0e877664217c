/*
 * Callback receiving the parsed list of daily reward entries.
 */
package cn.bravelin.p2.model.api.usr;

import cn.bravelin.p2.model.vo.OUserDailyReward;

import java.util.ArrayList;

public interface DailyRewardListCallback {
    public void onResult(ArrayList<OUserDailyReward> list);
}
