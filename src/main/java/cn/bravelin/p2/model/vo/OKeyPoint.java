package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

/**
 * type picks the fields used: toyIds for charging (1), toLine for a track switch (2), value for
 * coins (4).
 */
public class OKeyPoint extends BaseVo{
	public int index;		//关键点位置，事件出消失问题
	public ArrayList<Integer> toyIds;	// 充能，用作合成，每一个值为玩具ID
	public int toLine;		//跳转到第几号轨道
	public ArrayList<Integer> kitIndexes;		// 事件信息 toyKit表ID列表
	public int type;		//事件类型：0普通（新玩具，新道具...） 1充能 2 转换轨道 3 打招呼（新玩具，波浪文字...） 4 送喵币 5 玩具合成...
	public int value;		//给的喵币值
	public int initKitNum;		// 初始数,预留字段
	public int keepKitNum;	// 持续数
}
