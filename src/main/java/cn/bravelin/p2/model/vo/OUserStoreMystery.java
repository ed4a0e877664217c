/*
 * A mystery store listing: the items for sale and a refresh countdown.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

public class OUserStoreMystery extends BaseVo{ 
	public ArrayList<OUserStoreMysteryItem> sellItems;	//待售列表
	public long leftTime;		//刷新倒计时
}
