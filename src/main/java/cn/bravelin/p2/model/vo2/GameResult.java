/*
 * Mutable record of one level's outcome; EndWindow, EndEventListener and ScoreTweenListener read
 * it and overwrite parts of it.
 */
package cn.bravelin.p2.model.vo2;

import cn.bravelin.p2.model.vo.OUserLevel;

import java.util.ArrayList;
import java.util.HashMap;

public class GameResult {
	/** 第几关 */
	public int level;
	/** 是否过关 */
	public boolean win;
	public boolean bonus;
	/** 首次收集到 Boss 玩偶 */
	public boolean hasBonus;
	public int bonusScore;
	public boolean firstClear;
	public int score;
	/** 评星数目 */
	public int stars;
	public int bestStars;
	public int coins;
	public int time;
	public int targetToyNum;
	public int finishToyNum;
	
	public int levelType;

	public HashMap<Integer, Float> rewardMap;
	/**
	 * EndWindow reads entries 0, 1 and 2 as band limits, so the list needs at least three.
	 */
	public ArrayList<Integer> scoreThresholds;
	
	public UserToyInfo rewardToy;
	public OUserLevel userLevel;
}
