package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

/**
 * type decides which value field applies: types 0-2 use value, and types 3 and 4 use value2.
 */
public class OKeyMapPoint extends BaseVo{
	public int index;
	public int type;		//0.公交车 1.关卡 2.道具  3.关卡礼包  4.主题道具礼包  5.全服公告()
	public int value;		//0.公交车 1.关卡 2.道具   可领取的爪子量
	public ArrayList<Integer> value2;	// 3.关卡礼包  4.主题道具礼包  value2存放对应类型的id值 或品质素质
}
