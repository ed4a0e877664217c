/*
 * Reports a finished level by copying its outcome and score breakdown from an OUserLevelResult
 * into public fields. req() is called after the copy, so every field is already set when it runs.
 * No onSuccess is overridden, so the reply is handled by BaseAPI alone.
 */
package cn.bravelin.p2.model.api.level;

import cn.bravelin.p2.model.api.BaseAPI;
import cn.bravelin.p2.model.vo.OUserLevelResult;

public class Record extends BaseAPI {
    public boolean isWin;
    public int levelId;
    public int score;
    public int rewardKitId;

    public int scoreByColor;
    // 用了道具的普通分数
    public int scoreByToy;
    // 用了指定道具的积分
    public int scoreByTool;
    // 使用三连
    public int scoreByContinue;

    public Record(OUserLevelResult result) {
        levelId = result.levelId;
        score = result.score;
        isWin = result.isWin;

        // The reward id is copied from finishBossToyId, which has a different name on the result
        // object.
        rewardKitId = result.finishBossToyId;

        scoreByColor = result.scoreByColor;
        scoreByToy = result.scoreByToy;
        scoreByTool = result.scoreByTool;
        scoreByContinue = result.scoreByContinue;

        // Must stay last, after every field is copied.
        req();
    }
}
