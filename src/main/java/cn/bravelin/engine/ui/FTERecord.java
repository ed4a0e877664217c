/*
 * One tutorial step: the buttonKey path TutorialManager resolves, focus position, tip and ids.
 */
package cn.bravelin.engine.ui;

import cn.bravelin.engine.core.BaseVo;

public class FTERecord extends BaseVo {
	public int id;
	public String buttonKey;// 需要教学的btn引用
	
	public int position = 0;// 教学的焦点位置
	public String tip;// 提示语
	
	public int saveId;
}
