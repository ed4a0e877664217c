/*
 * Reports one level attempt: the time used and win flag, the total score with its parts, extra
 * coins and the target counts reached.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OUserLevelResult extends BaseVo{
	public int levelId;
	public int score;
	public int useTime;		//游戏时间
	public boolean isWin;	//是否过关
	public int scoreByContinue;	//站位得分
	public int scoreByTool;	//使用道具得分
	public int scoreByToy;	//分数得分
	public int scoreByColor;	//彩玩/随机道具
	public int extraCoin;		// 额外的喵币奖励
	public int finishToyNum, finishCoinNum, finishBossToyId; //达成目标

}
