/*
 * Declares a player's map-side queries and actions: heart count and cooldown, buying skills, the
 * user map and current level, level details, starting and finishing a level with two power flags,
 * unlocking maps and map icons, and per-level state, stars for a score, key and map points, colour
 * ids and user level data, plus the full list of map entries.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OInfoMapIcon;
import cn.bravelin.p2.model.vo.OKeyMapPoint;
import cn.bravelin.p2.model.vo.OPoint;
import cn.bravelin.p2.model.vo.OUserLevel;
import cn.bravelin.p2.model.vo.OUserLevelResult;
import cn.bravelin.p2.model.vo.OUserMap;
import cn.bravelin.p2.model.vo2.GameResult;
import cn.bravelin.p2.model.vo2.LevelInfo;
import cn.bravelin.p2.model.vo2.MapLevelEntry;

import java.util.ArrayList;

public interface UserMapModel {
	public int getHeartCooldownLeft();

	public int getHeartQuantity();

	public int buySkill(int p_skillId);

	public OUserMap getUserMap();

	public int getCurrentLevelId();

	public LevelInfo getLevelDetail(int p_levelId);

	public void startLevel(int p_levelId, boolean p_power1, boolean p_power2);

	public int getTargetToyNum(int p_levelId);

	public GameResult finishLevel(OUserLevelResult p_levelResult);

	public boolean areAllMapsUnlocked();

	public int unlockNextMap(boolean p_all);

	public OInfoMapIcon unlockMapIcon(int p_iconId, boolean p_isBonus);

	public int getLevelState(int p_levelId);

	public int getLevelStars(int p_levelId, int p_score);

	public OKeyMapPoint getKeyPoint(int p_levelId);

	public OPoint getMapPoint(int p_levelId);

	public ArrayList<Integer> getColorIds(int p_levelId);

	public ArrayList<MapLevelEntry> getLevelList();

	public OUserLevel getUserLevel(int p_levelId);
}
