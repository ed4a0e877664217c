/*
 * Player-facing state combining toy, map and store model access with elapsed time, lives, stars,
 * the daily reward claim status and list, and a progress update driven by a time delta.
 */
package cn.bravelin.game.model;

import cn.bravelin.p2.model.model.StoreModel;
import cn.bravelin.p2.model.model.UserMapModel;
import cn.bravelin.p2.model.model.UserToyModel;
import cn.bravelin.p2.model.vo.OUserDailyReward;

import java.util.ArrayList;

public interface PlayerState extends UserToyModel, UserMapModel, StoreModel {
    long getElapsedTime();

    int getLives();

    boolean isDailyRewardClaimed();

    int getStars();

    void setProgress(float dt);

    ArrayList<OUserDailyReward> getDailyRewards();
}
