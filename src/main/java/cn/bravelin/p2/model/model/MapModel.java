/*
 * Contract for map and level progress: positions and color ids per level, user level records and
 * states, star scoring, unlocking maps and icons, and building level results.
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

public interface MapModel {
	public OPoint getMapPoint(int p_levelId);

	public ArrayList<Integer> getColorIds(int p_levelId);

	public OUserLevel getUserLevel(int p_levelId);

	public int unlockNextMap(boolean p_all);

	/**
	 * buildLevelResult turns an OUserLevelResult into a GameResult, while prepareLevelResult takes
	 * only a level id and two power flags and returns nothing.
	 */
	public GameResult buildLevelResult(OUserLevelResult p_levelResult);

	public void prepareLevelResult(int p_levelId, boolean p_power1, boolean p_power2);

	public OInfoMapIcon unlockMapIcon(int p_iconId, boolean p_isBonus);

	public int getLevelStars(int p_levelId, int p_score);

	public OUserMap getUserMap();

	public int getCurrentLevelId();

	public boolean areAllMapsUnlocked();

	public LevelInfo getLevelDetail(int p_levelId);
	
	public ArrayList<MapLevelEntry> getLevelList();

	public int getTargetToyNum(int p_levelId);
	
	public int getLevelState(int p_levelId);
	public OKeyMapPoint getKeyPoint(int p_levelId);
}
