/*
 * Groups the game's configuration tables, each a list of typed entries such as power, toys,
 * skills, levels, maps, map icons, store items and toy chat lines. The two guide lists share the
 * OInfoFTE type. Every list stays null until filled.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import java.util.ArrayList;

public class OConfig extends BaseVo{
	public ArrayList<OInfoPower> power;
	public ArrayList<OKeyValue> config;		// 主要是一些杂项的设置
	public ArrayList<OInfoToy> toys;		// 玩具
	public ArrayList<OInfoSkill> skill;

	public ArrayList<OInfoLevel> level;
	public ArrayList<OInfoMap> map;
	public ArrayList<OInfoMapIcon> mapIcon;
	public ArrayList<OInfoFTE> fteUI;		//模块新手向导
	public ArrayList<OInfoFTE> fteGame;		//游戏关卡新手向导

	public ArrayList<OInfoToyKit> toyKits;
	
	public ArrayList<OInfoStoreItem> store;
	
	public ArrayList<OInfoToyChat> toyChat;	// 玩具对话
}
