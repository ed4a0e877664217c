/*
 * Plain data holder for one level's details. All fields are public and set by the code that builds
 * it. selectedPowers is preallocated with two entries, so index 0 and 1 can be read without a null
 * check even when nothing sets them.
 */
package cn.bravelin.p2.model.vo2;

import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo.OParamPower;
import cn.bravelin.p2.model.vo.OUserLevel;

import java.util.ArrayList;

/**
 * 关卡详情, 由 UserLevelModel.getLevelDetail 生成
 */
public class LevelInfo {

	public int levelId;
	public int lives;
	public int dailyCount;
	public int levelType;
	public int stars;
	public int bossId;
	public int targetColorTime;
	/** 1001: 首个玩偶关卡 */
	public int status;
	public OUserLevel userLevel;
	public String tip;
	/** 轨道布局 JSON 文本 {"Track":{...}} */
	public String trackUiJson;
	public ArrayList<OInfoSkill> skills;
	public ArrayList<Integer> oldTools;
	public ArrayList<OParamPower> powers;
	/** 两个开局道具是否选中; 挑战关卡不设置 */
	public boolean[] selectedPowers = new boolean[2];
}
