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

    private GameResult currentResult;

    public UserLevelModel(OConfig iConfig, OUser user) {
        super(iConfig, user);
        if (this.user.map == null) {
            OUserMap OUserMap = new OUserMap();
            OUserMap.currentMapId = 1;
            OUserMap.currentLevelId = 1;
            OUserMap.levels = new ArrayList<>();
            OUserMap.challengeLevels = new ArrayList<>();
            for (int i = 0; i < config.level.size(); i++) {
                OInfoLevel iLevel = config.level.get(i);
                if (iLevel.id >= 1000) {
                    OUserMap.challengeLevels.add(new OUserLevel(iLevel.id));
                }
            }
            this.user.map = OUserMap;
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
        OInfoLevel iLevel = this.getLevelInfo(levelId);
        OUserLevel iiLevel = this.getUserLevel(levelId);
        LevelInfo iiiLevel = new LevelInfo();
        iiiLevel.userLevel = iiLevel;
        iiiLevel.levelId = levelId;
        iiiLevel.tip = iLevel.levelTip;
        iiiLevel.lives = 8;
        iiiLevel.dailyCount = iiLevel.dailyCount;
        iiiLevel.skills = new ArrayList<>();
        for (int i = 0; iLevel.skillIds != null && i < iLevel.skillIds.size(); i++) {
            iiiLevel.skills.add(this.getSkillInfo(iLevel.skillIds.get(i)));
        }
        iiiLevel.oldTools = iLevel.oldTools;
        iiiLevel.levelType = iLevel.levelType;
        iiiLevel.stars = iiLevel.star;
        iiiLevel.trackUiJson = iLevel.trackUIJson;
        int bossToy = 0;
        if (iLevel.bossId != null) {
            bossToy = iLevel.bossId.params.get(0);
        }
        iiiLevel.bossId = 0;
        if (bossToy > 0) {
            iiiLevel.bossId = bossToy;
        }
        iiiLevel.targetColorTime = iLevel.targetColorTime;
        iiiLevel.powers = new ArrayList<>();
        if (iLevel.power1 > 0) {
            iiiLevel.powers.add(this.getPowerInfo(iLevel.power1).power);
        }
        if (iLevel.power2 > 0) {
            iiiLevel.powers.add(this.getPowerInfo(iLevel.power2).power);
        }
        return iiiLevel;
    }

    @Override
    public void prepareLevelResult(int levelId, boolean power1, boolean power2) {
        currentResult = new GameResult();
        OInfoLevel iLevel = getLevelInfo(levelId);
        currentResult.rewardMap = new HashMap<>();
        if (iLevel.power1 > 0) {
            OInfoPower iiPower = this.getPowerInfo(iLevel.power1);
            currentResult.rewardMap.put(iiPower.power.type, getPowerMultiplier(iLevel.power1));
        }

        if (iLevel.power2 > 0) {
            OInfoPower iiPower = this.getPowerInfo(iLevel.power2);
            currentResult.rewardMap.put(iiPower.power.type, getPowerMultiplier(iLevel.power2));
        }
    }

    @Override
    public int getLevelState(int levelId) {
        int star;
        OInfoLevel iLevel = getLevelInfo(levelId);
        if (iLevel == null) {
            star = 4;
        } else {
            if (getUserLevel(levelId) == null) {
                star = 2;
            } else {
                star = 1;
            }
            if (-1 == user.map.unlockMapIds.indexOf(iLevel.mapId)) {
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
        OInfoLevel iLevel = getLevelInfo(levelId);
        OUserLevel iiLevel = this.getUserLevel(levelId);
        iiLevel.bestScore = Math.max(iiLevel.bestScore, iLevel.targetScores.get(iLevel.targetScores.size() - 1));
        iiLevel.star = 3;
        this.unlockLevel(levelId + 1);
    }

    @Override
    public boolean areAllMapsUnlocked() {
        return 6 <= user.map.unlockMapIds.size();
    }

    @Override
    public int unlockNextMap(boolean all) {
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
        OInfoMapIcon iIcon = findMapIcon(iconId);
        boolean bIsShow = iIcon != null && iIcon.needNum > 0&& -1 == user.map.unlockIconIds.indexOf(iconId);
        if (bIsShow && countLevelsAboveStar(iIcon.toyQuality) >= iIcon.needNum) {
            user.map.unlockIconIds.add(iconId);
            EventDispatcher.dispatchEvent(2002);
        } else {
            iIcon = null;
        }

        return iIcon;
    }

    @Override
    public GameResult buildLevelResult(OUserLevelResult result) {
        OInfoLevel iLevel = this.getLevelInfo(result.levelId);
        GameResult iiResult = this.currentResult;
        iiResult.level = result.levelId;
        iiResult.combo = iLevel.levelType;
        iiResult.score = result.score;
        iiResult.coins = iLevel.rewardCoin;
        iiResult.stars = this.getLevelStars(result.levelId, result.score);
        iiResult.damage = this.getTargetToyNum(result.levelId);
        iiResult.kills = result.finishToyNum;
        iiResult.time = result.useTime;
        iiResult.win = result.isWin;
        iiResult.scoreThresholds = iLevel.targetScores;
        OUserLevel iiLevel = this.getUserLevel(result.levelId);
        iiResult.hasRevive = false;
        if (iiResult.win) {
            if (iiLevel.bestScore == 0) {
                iiResult.coins = iLevel.rewardFirstCoin;
                iiResult.hasRevive = true;
            }
            iiResult.coins += result.extraCoin;
            if (-1 < this.user.buyStoreIds.indexOf(8)) {
                iiResult.coins = iiResult.coins * 2;
            }
            iiLevel.bestScore = Math.max(iiLevel.bestScore, result.score);
            iiLevel.star = Math.max(iiLevel.star, iiResult.stars);
            if (iLevel.levelType != 54) {
                this.unlockLevel(result.levelId + 1);
            }
        } else {
            iiResult.coins = 0;
        }
        if (iLevel.levelType == 54) {
            iiLevel.lastScore = result.score;
            iiLevel.bestScore = Math.max(iiLevel.bestScore, result.score);
        }
        iiResult.lives = iiLevel.star;
        iiLevel.dailyCount++;
        iiResult.userLevel = iiLevel;
        return iiResult;
    }

    @Override
    public int getLevelStars(int levelId, int score) {
        OInfoLevel iLevel = this.getLevelInfo(levelId);
        int point = 0;
        for (int i = 0; i < iLevel.targetScores.size(); i++) {
            if (iLevel.targetScores.get(i) > score) {
                break;
            }
            point++;
        }
        return point;
    }

    @Override
    public int getTargetToyNum(int levelId) {
        OInfoLevel iLevel = this.getLevelInfo(levelId);
        OUserLevel iiLevel = this.getUserLevel(levelId);
        int iiiLevel = Math.min(iLevel.targetToyNum.size() - 1, iiLevel.dailyCount);
        return iLevel.targetToyNum.get(iiiLevel);
    }

    public float getPowerMultiplier(int powerId) {
        OParamPower iPower = this.getPowerInfo(powerId).power;
        return iPower.valueType == 32 ? iPower.value * 1f / 100f + 1 : iPower.value * 1.0f / 1f + 1;
    }

    private void unlockLevel(int levelId) {
        OUserLevel iiLevel = this.getUserLevel(levelId);
        OInfoLevel iLevel = this.getLevelInfo(levelId);
        if (iiLevel == null && iLevel != null) {
            this.getOrCreateLevel(levelId);
            user.map.currentLevelId = Math.min(60, Math.max(user.map.currentLevelId, levelId));
            try {
                CeltAgent.getInstance().setInfo(StatKeys.playerKey, new JSONObject("{'level':"+user.map.currentLevelId+"}"));
            } catch (JSONException e) {
                LogUtil.log("DataCenter::unlockNextLevel>>" + e);
            }
        }
    }

    @Override
    public OKeyMapPoint getKeyPoint(int levelId) {
        int mapId = this.getLevelInfo(levelId).mapId;
        OInfoMap iMap = this.getMapInfo(mapId);
        for (int i = 0; i < iMap.keyPoints.size(); i++) {
            if (iMap.keyPoints.get(i).value == levelId) {
                return iMap.keyPoints.get(i);
            }
        }
        return null;
    }

    @Override
    public OPoint getMapPoint(int levelId) {
        int mapId = getLevelInfo(levelId).mapId;
        OInfoMap iMap = getMapInfo(mapId);
        OKeyMapPoint iPoint = this.getKeyPoint(levelId);
        return iMap.path.get(iPoint.index);
    }
    //======================================列表相关=========================

    @Override
    public ArrayList<Integer> getColorIds(int cardId) {
        ArrayList<Integer> iCardStars = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            iCardStars.add(i + 1);
        }
        return iCardStars;
    }

    @Override
    public ArrayList<MapLevelEntry> getLevelList() {
        ArrayList<MapLevelEntry> entries = new ArrayList<>();
        ArrayList<OInfoLevel> levels = config.level;
        for (int i = 0; i < levels.size(); i++) {
            OInfoLevel iLevel = levels.get(i);
            if (iLevel.id < 1000) {
                OUserLevel iiLevel = this.getUserLevel(iLevel.id);
                MapLevelEntry entry = new MapLevelEntry();
                entry.levelId = iLevel.id;
                entry.isCurrent = user.map.currentLevelId == entry.levelId;
                entry.levelType = iLevel.levelType;
                if (iLevel.bossId != null) {
                    entry.bossToyId = iLevel.bossId.params.get(0);
                }
                if (iiLevel == null) {
                    entry.hasStar = false;
                    entry.star = 0;
                    entry.state = 2;
                } else {
                    entry.hasStar = iiLevel.star > 0;
                    entry.star = iiLevel.star;
                    entry.state = 1;
                }
                if (-1 == user.map.unlockMapIds.indexOf(iLevel.mapId)) {
                    entry.state = 3;
                }
                entries.add(entry);
            }
        }
        return entries;
    }

    @Override
    public OUserLevel getLevel(int levelId) {
        OUserLevel iiLevel = this.getUserLevel(levelId);
        iiLevel.dailyCount = 0;
        return iiLevel;
    }

    @Override
    public void clearLevels() {
        for (int i = 0; i < user.map.levels.size(); i++) {
            user.map.levels.get(i).dailyCount = 0;
        }
    }


    @Override
    public OUserLevel getUserLevel(int levelId) {
        for (int i = 0, length = user.map.levels.size(); i < length; i++) {
            OUserLevel iiLevel = user.map.levels.get(i);
            if (iiLevel.id == levelId) {
                return iiLevel;
            }
        }
        for (int i = 0; i < user.map.challengeLevels.size(); i++) {
            OUserLevel iiLevel = user.map.challengeLevels.get(i);
            if (iiLevel.id == levelId) {
                return iiLevel;
            }
        }
        return null;
    }

    private OUserLevel getOrCreateLevel(int levelId) {
        OUserLevel iiLevel = this.getUserLevel(levelId);
        if (iiLevel == null) {
            iiLevel = new OUserLevel();
            iiLevel.id = levelId;
            iiLevel.star = 0;
            iiLevel.bestScore = 0;
            iiLevel.dailyCount = 0;
        }
        user.map.levels.add(iiLevel);
        return iiLevel;
    }

}
