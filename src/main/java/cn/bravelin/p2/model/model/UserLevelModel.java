/*
 * Tracks a player's progress through levels and maps on the user record and turns finished games
 * into results. Level records live in two lists: regular levels, and challenge levels with config
 * ids of 1000 or more; getUserLevel searches both. A game is bracketed by prepareLevelResult,
 * which creates the GameResult with its power multipliers, and buildLevelResult, which fills that
 * same object from the play outcome, awards coins, raises best score and stars and may unlock the
 * next level. Unlocking a level raises the current level id and reports it to CeltAgent, while map
 * and icon unlocks dispatch events 2001 and 2002.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.constant.StatKeys;
import cn.bravelin.p2.model.vo.OConfig;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.model.vo.OInfoMapIcon;
import cn.bravelin.p2.model.vo.OInfoPower;
import cn.bravelin.p2.model.vo.OKeyMapPoint;
import cn.bravelin.p2.model.vo.OParamPower;
import cn.bravelin.p2.model.vo.OPoint;
import cn.bravelin.p2.model.vo.OUser;
import cn.bravelin.p2.model.vo.OUserLevel;
import cn.bravelin.p2.model.vo.OUserLevelResult;
import cn.bravelin.p2.model.vo.OUserMap;
import cn.bravelin.p2.model.vo2.GameResult;
import cn.bravelin.p2.model.vo2.LevelInfo;
import cn.bravelin.p2.model.vo2.MapLevelEntry;

import com.celtgame.sdk.CeltAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLevelModel extends DataModel implements LevelModel,MapModel  {

    /**
     * Created by prepareLevelResult and completed by buildLevelResult, so it carries state between
     * the two calls; buildLevelResult needs prepareLevelResult to have run first.
     */
    private GameResult currentResult;

    public UserLevelModel(OConfig iConfig, OUser user) {
        super(iConfig, user);
        // Seeding happens only for a user with no map yet, leaving map 1 and level 1 unlocked.
        if (this.user.map == null) {
            OUserMap userMap = new OUserMap();
            userMap.currentMapId = 1;
            userMap.currentLevelId = 1;
            userMap.levels = new ArrayList<>();
            userMap.challengeLevels = new ArrayList<>();
            for (int i = 0; i < config.level.size(); i++) {
                OInfoLevel infoLevel = config.level.get(i);
                // Config levels with ids of 1000 or more get a record up front in the challenge
                // list; regular levels get a record only when they are unlocked.
                if (infoLevel.id >= 1000) {
                    userMap.challengeLevels.add(new OUserLevel(infoLevel.id));
                }
            }
            // The map must be attached before getOrCreateLevel runs, because that method reads and
            // appends to user.map.levels.
            this.user.map = userMap;
            this.getOrCreateLevel(1);
            this.user.map.unlockMapIds = new ArrayList<>();
            this.user.map.unlockMapIds.add(1);
            this.user.map.unlockIconIds = new ArrayList<>();
        }
    }

    @Override
    public OUserMap getUserMap() {
        return user.map;
    }

    @Override
    public LevelInfo getLevelDetail(int levelId) {
        OInfoLevel infoLevel = this.getLevelInfo(levelId);
        OUserLevel userLevel = this.getUserLevel(levelId);
        LevelInfo levelInfo = new LevelInfo();
        levelInfo.userLevel = userLevel;
        levelInfo.levelId = levelId;
        levelInfo.tip = infoLevel.levelTip;
        levelInfo.lives = 8;
        levelInfo.dailyCount = userLevel.dailyCount;
        levelInfo.skills = new ArrayList<>();
        // The null check sits in the loop condition, so a level without skill ids yields an empty
        // skill list.
        for (int i = 0; infoLevel.skillIds != null && i < infoLevel.skillIds.size(); i++) {
            levelInfo.skills.add(this.getSkillInfo(infoLevel.skillIds.get(i)));
        }
        levelInfo.oldTools = infoLevel.oldTools;
        levelInfo.levelType = infoLevel.levelType;
        levelInfo.stars = userLevel.star;
        levelInfo.trackUiJson = infoLevel.trackUIJson;
        int bossToy = 0;
        // The first boss parameter is the toy id; bossId stays 0 when there is no boss or the
        // parameter is not positive.
        if (infoLevel.bossId != null) {
            bossToy = infoLevel.bossId.params.get(0);
        }
        levelInfo.bossId = 0;
        if (bossToy > 0) {
            levelInfo.bossId = bossToy;
        }
        levelInfo.targetColorTime = infoLevel.targetColorTime;
        levelInfo.powers = new ArrayList<>();
        // Only power slots with a positive id are added, in slot order.
        if (infoLevel.power1 > 0) {
            levelInfo.powers.add(this.getPowerInfo(infoLevel.power1).power);
        }
        if (infoLevel.power2 > 0) {
            levelInfo.powers.add(this.getPowerInfo(infoLevel.power2).power);
        }
        return levelInfo;
    }

    @Override
    public void prepareLevelResult(int levelId, boolean power1, boolean power2) {
        currentResult = new GameResult();
        OInfoLevel infoLevel = getLevelInfo(levelId);
        // Each configured power maps its type to the multiplier from getPowerMultiplier; if both
        // powers share a type, the second overwrites the first.
        currentResult.rewardMap = new HashMap<>();
        if (infoLevel.power1 > 0) {
            OInfoPower powerInfo = this.getPowerInfo(infoLevel.power1);
            currentResult.rewardMap.put(powerInfo.power.type, getPowerMultiplier(infoLevel.power1));
        }

        if (infoLevel.power2 > 0) {
            OInfoPower powerInfo = this.getPowerInfo(infoLevel.power2);
            currentResult.rewardMap.put(powerInfo.power.type, getPowerMultiplier(infoLevel.power2));
        }
    }

    @Override
    public int getLevelState(int levelId) {
        // Codes: 4 when the level is not in config, 2 when it has no user record, 1 when it has
        // one; 3 overrides either of the last two when the level's map is not unlocked.
        int star;
        OInfoLevel infoLevel = getLevelInfo(levelId);
        if (infoLevel == null) {
            star = 4;
        } else {
            if (getUserLevel(levelId) == null) {
                star = 2;
            } else {
                star = 1;
            }
            if (-1 == user.map.unlockMapIds.indexOf(infoLevel.mapId)) {
                star = 3;
            }
        }
        return star;
    }

    @Override
    public int getCurrentLevelId() {
        return this.user.map.currentLevelId;
    }



    @Override
    public void completeLevel(int levelId) {
        OInfoLevel infoLevel = getLevelInfo(levelId);
        OUserLevel userLevel = this.getUserLevel(levelId);
        // The best score is raised to at least the last target score, and the level is given 3
        // stars whatever was played.
        userLevel.bestScore = Math.max(userLevel.bestScore, infoLevel.targetScores.get(infoLevel.targetScores.size() - 1));
        userLevel.star = 3;
        this.unlockLevel(levelId + 1);
    }

    @Override
    public boolean areAllMapsUnlocked() {
        // Six maps is the ceiling here, the same one unlockNextMap uses.
        return 6 <= user.map.unlockMapIds.size();
    }

    @Override
    public int unlockNextMap(boolean all) {
        // Maps unlock in order, so the next id is the count plus one, e.g. 2 unlocked gives map 3;
        // once 6 are unlocked nothing changes and 2001 is returned instead of a map id.
        int mapId = user.map.unlockMapIds.size() + 1;
        if (mapId <= 6) {
            user.map.unlockMapIds.add(mapId);
            EventDispatcher.dispatchEvent(2001, mapId);
        } else {
            mapId = 2001;
        }
        return mapId;
    }



    @Override
    public OInfoMapIcon unlockMapIcon(int iconId, boolean login) {
        OInfoMapIcon icon = findMapIcon(iconId);
        // An icon unlocks only once, only when it exists with a positive needNum, and only when
        // countLevelsAboveStar for its toyQuality reaches needNum; a non-null return means it was
        // unlocked by this call.
        boolean bIsShow = icon != null && icon.needNum > 0&& -1 == user.map.unlockIconIds.indexOf(iconId);
        if (bIsShow && countLevelsAboveStar(icon.toyQuality) >= icon.needNum) {
            user.map.unlockIconIds.add(iconId);
            EventDispatcher.dispatchEvent(2002);
        } else {
            icon = null;
        }

        return icon;
    }

    @Override
    public GameResult buildLevelResult(OUserLevelResult result) {
        OInfoLevel infoLevel = this.getLevelInfo(result.levelId);
        // Reuses the object from prepareLevelResult, so its reward map carries through into the
        // result.
        GameResult levelResult = this.currentResult;
        levelResult.level = result.levelId;
        levelResult.levelType = infoLevel.levelType;
        levelResult.score = result.score;
        levelResult.coins = infoLevel.rewardCoin;
        levelResult.stars = this.getLevelStars(result.levelId, result.score);
        levelResult.targetToyNum = this.getTargetToyNum(result.levelId);
        levelResult.finishToyNum = result.finishToyNum;
        levelResult.time = result.useTime;
        levelResult.win = result.isWin;
        levelResult.scoreThresholds = infoLevel.targetScores;
        OUserLevel userLevel = this.getUserLevel(result.levelId);
        // A first clear is judged by a best score of zero before this result updates it.
        levelResult.firstClear = false;
        if (levelResult.win) {
            // For example, a first win with rewardFirstCoin 100 and extraCoin 20 gives 120 coins,
            // doubled to 240 when store item 8 has been bought; a loss gives 0.
            if (userLevel.bestScore == 0) {
                levelResult.coins = infoLevel.rewardFirstCoin;
                levelResult.firstClear = true;
            }
            levelResult.coins += result.extraCoin;
            if (-1 < this.user.buyStoreIds.indexOf(8)) {
                levelResult.coins = levelResult.coins * 2;
            }
            // Best score and stars only ever rise.
            userLevel.bestScore = Math.max(userLevel.bestScore, result.score);
            userLevel.star = Math.max(userLevel.star, levelResult.stars);
            // Type-54 levels never unlock the next level, even on a win.
            if (infoLevel.levelType != 54) {
                this.unlockLevel(result.levelId + 1);
            }
        } else {
            levelResult.coins = 0;
        }
        // For type 54 the last and best scores are kept even on a loss.
        if (infoLevel.levelType == 54) {
            userLevel.lastScore = result.score;
            userLevel.bestScore = Math.max(userLevel.bestScore, result.score);
        }
        levelResult.bestStars = userLevel.star;
        // Counted on every result, win or lose; getTargetToyNum uses this count to pick the
        // target.
        userLevel.dailyCount++;
        levelResult.userLevel = userLevel;
        return levelResult;
    }

    @Override
    public int getLevelStars(int levelId, int score) {
        OInfoLevel infoLevel = this.getLevelInfo(levelId);
        int point = 0;
        for (int i = 0; i < infoLevel.targetScores.size(); i++) {
            // Counts thresholds from the start up to the first one above the score, so with
            // targets 1000, 2000 and 3000, a score of 2500 earns 2 stars and 999 earns 0.
            if (infoLevel.targetScores.get(i) > score) {
                break;
            }
            point++;
        }
        return point;
    }

    @Override
    public int getTargetToyNum(int levelId) {
        OInfoLevel infoLevel = this.getLevelInfo(levelId);
        OUserLevel userLevel = this.getUserLevel(levelId);
        // The daily play count picks the target, clamped to the last entry, e.g. three targets and
        // a count of 5 use index 2; the level must have a user record.
        int targetIndex = Math.min(infoLevel.targetToyNum.size() - 1, userLevel.dailyCount);
        return infoLevel.targetToyNum.get(targetIndex);
    }

    public float getPowerMultiplier(int powerId) {
        OParamPower power = this.getPowerInfo(powerId).power;
        // valueType 32 treats the value as a percent, so 20 gives 1.2; any other type adds the
        // value directly, so 2 gives 3.0.
        return power.valueType == 32 ? power.value * 1f / 100f + 1 : power.value * 1.0f / 1f + 1;
    }

    private void unlockLevel(int levelId) {
        OUserLevel userLevel = this.getUserLevel(levelId);
        OInfoLevel infoLevel = this.getLevelInfo(levelId);
        // Acts only on a level that exists in config and has no record yet, so repeated unlocks do
        // nothing.
        if (userLevel == null && infoLevel != null) {
            this.getOrCreateLevel(levelId);
            // The current level id never moves backwards and is capped at 60, e.g. current 10 and
            // unlocking 61 gives 60.
            user.map.currentLevelId = Math.min(60, Math.max(user.map.currentLevelId, levelId));
            try {
                // The new current level is reported to CeltAgent as player info; a JSON parse
                // failure is only logged.
                CeltAgent.getInstance().setInfo(StatKeys.playerKey, new JSONObject("{'level':"+user.map.currentLevelId+"}"));
            } catch (JSONException e) {
                LogUtil.log("DataCenter::unlockNextLevel>>" + e);
            }
        }
    }

    @Override
    public OKeyMapPoint getKeyPoint(int levelId) {
        // The level must be in config; returns the map's key point whose value equals the level
        // id, or null.
        int mapId = this.getLevelInfo(levelId).mapId;
        OInfoMap map = this.getMapInfo(mapId);
        for (int i = 0; i < map.keyPoints.size(); i++) {
            if (map.keyPoints.get(i).value == levelId) {
                return map.keyPoints.get(i);
            }
        }
        return null;
    }

    @Override
    public OPoint getMapPoint(int levelId) {
        int mapId = getLevelInfo(levelId).mapId;
        OInfoMap map = getMapInfo(mapId);
        OKeyMapPoint keyPoint = this.getKeyPoint(levelId);
        // The level must have a key point, whose index selects its position in the map's path.
        return map.path.get(keyPoint.index);
    }
    //======================================列表相关=========================

    @Override
    public ArrayList<Integer> getColorIds(int cardId) {
        ArrayList<Integer> colorIds = new ArrayList<>();
        // The list is always the ids 1 to 6, built fresh on each call.
        for (int i = 0; i < 6; i++) {
            colorIds.add(i + 1);
        }
        return colorIds;
    }

    @Override
    public ArrayList<MapLevelEntry> getLevelList() {
        ArrayList<MapLevelEntry> entries = new ArrayList<>();
        ArrayList<OInfoLevel> levels = config.level;
        for (int i = 0; i < levels.size(); i++) {
            OInfoLevel infoLevel = levels.get(i);
            // Challenge levels with ids of 1000 or more are left out; states use the same codes as
            // getLevelState.
            if (infoLevel.id < 1000) {
                OUserLevel userLevel = this.getUserLevel(infoLevel.id);
                MapLevelEntry entry = new MapLevelEntry();
                entry.levelId = infoLevel.id;
                entry.isCurrent = user.map.currentLevelId == entry.levelId;
                entry.levelType = infoLevel.levelType;
                if (infoLevel.bossId != null) {
                    entry.bossToyId = infoLevel.bossId.params.get(0);
                }
                if (userLevel == null) {
                    entry.hasStar = false;
                    entry.star = 0;
                    entry.state = 2;
                } else {
                    entry.hasStar = userLevel.star > 0;
                    entry.star = userLevel.star;
                    entry.state = 1;
                }
                if (-1 == user.map.unlockMapIds.indexOf(infoLevel.mapId)) {
                    entry.state = 3;
                }
                entries.add(entry);
            }
        }
        return entries;
    }

    @Override
    public OUserLevel getLevel(int levelId) {
        OUserLevel userLevel = this.getUserLevel(levelId);
        // Fetching a level through this method resets its daily count to 0 before returning it.
        userLevel.dailyCount = 0;
        return userLevel;
    }

    @Override
    public void clearLevels() {
        // Only regular level records are reset; challenge-level counts are kept.
        for (int i = 0; i < user.map.levels.size(); i++) {
            user.map.levels.get(i).dailyCount = 0;
        }
    }


    @Override
    public OUserLevel getUserLevel(int levelId) {
        // Regular levels are searched first, then challenge levels; returns null when neither list
        // holds the id.
        for (int i = 0, length = user.map.levels.size(); i < length; i++) {
            OUserLevel userLevel = user.map.levels.get(i);
            if (userLevel.id == levelId) {
                return userLevel;
            }
        }
        for (int i = 0; i < user.map.challengeLevels.size(); i++) {
            OUserLevel userLevel = user.map.challengeLevels.get(i);
            if (userLevel.id == levelId) {
                return userLevel;
            }
        }
        return null;
    }

    /**
     * Callers reach it only for ids without a record: the constructor for level 1, and unlockLevel
     * after its null check.
     */
    private OUserLevel getOrCreateLevel(int levelId) {
        OUserLevel userLevel = this.getUserLevel(levelId);
        if (userLevel == null) {
            userLevel = new OUserLevel();
            userLevel.id = levelId;
            userLevel.star = 0;
            userLevel.bestScore = 0;
            userLevel.dailyCount = 0;
        }
        user.map.levels.add(userLevel);
        return userLevel;
    }

}
