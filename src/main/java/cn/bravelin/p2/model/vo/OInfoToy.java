package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

/**
 * priceCoin is a unit price, so 3 toys at priceCoin 20 cost 60.
 */
public class OInfoToy extends BaseVo {
	public int id;
	public String name;
	public int toyQuality; // 玩具品质 0普通 1 闪亮 2 美丽 3 超级可爱
	public int toyModel; // 0 猫 1 狗 2 其他
	public int priceCoin; // 喵币单价
	public String desc; // 玩具描述
}
