package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OInfoMapIcon;
import cn.bravelin.p2.model.vo.OKeyMapPoint;
import cn.bravelin.p2.model.vo.OPoint;
import cn.bravelin.p2.model.vo.OUserLevel;
import cn.bravelin.p2.model.vo.OUserLevelResult;
import cn.bravelin.p2.model.vo.OUserMap;
import cn.bravelin.p2.model.vo2.GameResult;
import cn.bravelin.p2.model.vo2.LevelInfo;
import cn.bravelin.p2.model.vo2.PlayerStatus;

import java.util.ArrayList;

public interface MapModel {
	public OPoint getMapPoint(int p_mapId);

	public ArrayList<Integer> getLevelStarIds(int p_mapId);

	public OUserLevel getUserLevel(int p_levelId);

	public int getStarCount(boolean excludeLocked);

	public GameResult buildLevelResult(OUserLevelResult p_levelResult);

	public void setLevelPassed(int p_currLevel, boolean p_isPassed, boolean p_isBonus);

	public OInfoMapIcon getMapIcon(int p_count, boolean p_isBonus);

	public int getLevelStars(int p_currLevel, int p_maxLevels);

	public OUserMap getUserMap();

	public int getTotalStars();

	public boolean isMapUnlocked();

	public LevelInfo getMapDetail(int p_mapId);
	
	public ArrayList<PlayerStatus> getMapList();

	public int getMapCount(int p_mapId);
	
	public int getMapStars(int p_mapId);
	public OKeyMapPoint getKeyPoint(int p_index);
}
