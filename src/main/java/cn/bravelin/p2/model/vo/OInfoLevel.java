package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

public class OInfoLevel extends BaseVo{
	public int id;			// 关卡ID
	public int mapId;		// 所属地图ID
	public int levelType;	// 关卡类型 0.初学区 1.竞技场 2.道具竞技场
	public int levelMode;	// 关卡模式 0.颜色模式 1.积分模式 2.水晶球(颜色模式)
	public int targetTime;	// 目标时间(秒)
	/**
	 * Both target lists are read by position in the order given in their comments, so reordering
	 * shifts every goal.
	 */
	public ArrayList<Integer> targetScores;	// 积分模式目标积分，"1风","2水晶球","3星星","4喵币","5站位"
	public ArrayList<Integer> targetToyNum;	// 积分模式目标数量，"1风","2水晶球","3星星"
	public int rewardFirstCoin;		// 关卡首次通关喵币奖励
	public int rewardCoin;	// 关卡通关喵币
	public String levelTip; // 关卡倒计时提示
	
	public int power1;		// 体力消耗1 预留字段
	public int power2;		// 体力消耗2
	public ArrayList<Integer> oldTools;	// 道具 碍事的工具
	public int sceneId;		// 场景id
	public OPoint boxPt;	// 积分box坐标
	public ArrayList<Integer> skillIds;	// 技能ids
	
	public String trackUIJson;	// 轨道信息json

	public ArrayList<OFormula> tools;	// 道具放置信息 编辑器专用
		
	public int alarmLength;		// boss动物警戒半径
	/**
	 * Entries are weights, not probabilities: with [1, 3] the second colour is picked three times
	 * as often as the first.
	 */
	public ArrayList<Integer> multiColorRatios;		// 普通模式彩色方碰到boss后出现的彩色方格列表(数字为权重 非概率)
	public ArrayList<OInfoLevelLine> lines;		// 轨道信息配置
	/**
	 * bossId and difficult are formulas, not plain ints, so read them according to OFormula.type.
	 */
	public OFormula bossId;		// Boss id
	public OFormula difficult; // 难度系数
	public ArrayList<Integer> targetColorToys;
	public int targetColorTime, targetColorWaitTime; // 彩喵模式 用于切换boss
	
}
