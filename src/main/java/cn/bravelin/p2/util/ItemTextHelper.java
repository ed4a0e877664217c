/*
 * Turns item, power and level codes into display frames, names, colors and texts for the UI.
 * Display names and goal phrases come from TextStrings, power texts from TextConfig keys, and item
 * details and toy data from the DataCenter singleton. Unlisted type or tid codes fall through
 * their switches and leave an empty string or an unchanged view. The color table is built on the
 * first lookup and then reused.
 */
package cn.bravelin.p2.util;

import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.engine.utils.MiscUtil;
import cn.bravelin.engine.utils.TextConfig;
import cn.bravelin.clawmachine.config.TextStrings;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo.OCacheGift;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OParamPower;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.ui.ToyView;

import java.util.Date;
import java.util.HashMap;

public class ItemTextHelper {
	
	/**
	 * The cast assumes the child is a UILabel; any other child type throws ClassCastException.
	 */
	public static void setText(UIElement root, String labelId, String text){
		UILabel label = (UILabel) root.getChild(labelId);
		label.setText(text);
	}
	
	/**
	 * A null item hides the view. Type 11 picks frame 0 for tid 111 and frame 2 for tid 113. Type
	 * 13 uses frame 1 and shows triple the quantity, so quantity 2 shows "x6". Other codes leave
	 * the view visible but unchanged.
	 */
	public static void bindItemView(UIElement view, OUserItem item) {
		if(item==null){
			view.setVisible(false);
			return;
		}
		view.setVisible(true);
		
		switch (item.type) {
		case 11:
			switch (item.tid) {
			case 111:
				view.setFrame(0);
				setText(view, "txtNum",  "x" + item.getQuantity());
				break;
			case 113:
				view.setFrame(2);
				setText(view, "txtNum", "x" + item.getQuantity());
				break;
			}
			break;
		case 13:
			view.setFrame(1);
			setText(view, "txtNum", "x" + item.getQuantity() * 3);
			break;
		}
	}
	
	/**
	 * Types 13 and 14 are named by DataCenter, while types 11 and 16 use fixed strings by tid; any
	 * other combination returns "".
	 */
	public static String itemName(OUserItem item){
		String s = "";
		switch (item.type) {
		case 13:
		case 14:
			s = DataCenter.instance.getItemName(item);
			break;
		case 11:
			switch (item.tid) {
			case 111:
				s = TextStrings.passThrough("钻石");
				break;
			case 113:
				s = TextStrings.passThrough("爱心");
				break;
			}
			break;
		case 16:
			switch (item.tid) {
			case 21:
				s = TextStrings.passThrough("铜色抓钩");
				break;
			case 22:
				s = TextStrings.passThrough("银色抓钩");
				break;
			case 23:
				s = TextStrings.passThrough("金色抓钩");
				break;
			}
			break;
		}
		return s;
	}
	
	public static String powerTypeName(int type){
		// The lookup key is built from the code; type 42 reads "POWER_TYPE_42".
		return TextConfig.getValue("POWER_TYPE_" + type);
	}
	
	public static String powerDescription(OParamPower power){
		// The description text is followed by the signed value suffix that powerValueText builds.
		return TextConfig.getValue("POWER_DESC_" + power.type) + powerValueText(power);
	}
	
	/**
	 * Filled on the first colorForType call and kept afterwards; keys are type codes.
	 */
	private static HashMap<Integer, String> colorMap;
	
	public static String colorForType(int type){
		if(colorMap==null){
			colorMap = new HashMap<Integer, String>();
			colorMap.put(11, "#ff7381");
			colorMap.put(12, "#8ab6fa");
			colorMap.put(13, "#ffd237");
			colorMap.put(14, "#c892ea");
			colorMap.put(15, "#3ddf85");
			colorMap.put(16, "#ff9966");
			
			colorMap.put(21, "#ff9933");
			colorMap.put(22, "#fdf7d7");
			colorMap.put(23, "#c892ea");
			colorMap.put(24, "#2ad165");
			colorMap.put(25, "#8ab6fa");
			colorMap.put(26, "#ffd237");
			
			colorMap.put(31, "#ff9966");
			colorMap.put(32, "#fdf7d7");
			colorMap.put(33, "#c860f3");
			colorMap.put(34, "#ff8594");
			colorMap.put(35, "#3ddf85");
			colorMap.put(36, "#a1c9fc");
		}
		// Codes missing from the table, such as 17, return null.
		return colorMap.get(type);
	}

	public static String remainingTime(OCacheGift gift) {
		Date now = new Date();
		
		// Counts minutes until hour gift.to starts, ignoring seconds. At 16:20 with to=18:
		// (18-16-1)*60 + 60-20 = 100 minutes, which is 6000 seconds.
		int mins =(gift.to-now.getHours()-1)*60 + 60-now.getMinutes();
		long secs = mins*60L;
		
		return MiscUtil.formatHoursMinutes(secs);
	}
	
	public static String powerValueText(OParamPower power){
		String text = "";
		// Types 42 to 44 show "+N%" and 41 shows "-N%", both from showValue. Type 45 shows seconds
		// from value. Any other type gives "".
		switch (power.type) {
		case 42:
		case 43:
		case 44:
			text = "+" + power.showValue/1 + "%";
			break;
		case 45:
			text = TextStrings.format("+{0}秒", "" + power.value);
			break;
		case 41:
			text = "-" + power.showValue/1 + "%";
			break;
		}
		return text;
	}
	
	/**
	 * Builds a ToyView from the toy that DataCenter finds for utid; createPanel does exactly the
	 * same.
	 */
	public static ToyView createCollectView(int utid){
		DataCenter dc = DataCenter.instance;
		return new ToyView(dc.buildToyInfo(dc.getToy(utid)));
	}
	
	public static ToyView createPanel(int utid){
		DataCenter dc = DataCenter.instance;
		return new ToyView(dc.buildToyInfo(dc.getToy(utid)));
	}
	
	public static void bindCount(UIElement button, OUserItem item){
		// Only type 11 sets a frame; other types keep their current frame. The count shows the
		// bare quantity with no "x" prefix.
		switch (item.type) {
		case 11:
			button.setFrame(0);
			break;
		}
		
		setText(button, "txtNum", "" + item.getQuantity());
	}
	
	public static void bindSmallItem(PulseHighlight button, OUserItem item){
		// Interaction is switched off before the count is bound into the "spSmall" child.
		button.setInteractive(false);
		UIElement spSmall = button.getChild("spSmall");
		bindCount(spSmall, item);
	}

	public static String levelGoalText(OInfoLevel levelInfo) {
		String goal = "";
		
		// Only the first element of targetToyNum or targetScores is read, so an empty list throws
		// IndexOutOfBoundsException. Types 53 and 54 choose their text by whether levelMode is 61.
		switch (levelInfo.levelType) {
		case 51:
			goal = TextStrings.format("组装{0}个玩偶", ""+String.valueOf(levelInfo.targetToyNum.get(0)));
			break;
		case 52:
			goal = TextStrings.format("{0}秒内达到{1}分", ""+levelInfo.targetTime, ""+String.valueOf(levelInfo.targetScores.get(0)));
			break;
		case 53:
			if(levelInfo.levelMode==61){
				goal = TextStrings.format("组装{0}个玩偶", ""+String.valueOf(levelInfo.targetToyNum.get(0)));
			} else {
				goal = TextStrings.format("{0}秒内达到{1}分", ""+levelInfo.targetTime, ""+String.valueOf(levelInfo.targetScores.get(0)));
			}
			break;
		case 54:
			if(levelInfo.levelMode==61){
				goal = TextStrings.passThrough("无尽挑战");
			} else {
				goal = TextStrings.passThrough("计时挑战");
			}
			break;
		}
		
		return goal;
	}
	
	public static String wrapText(String text, int pos){
		// Inserts one line break at pos only when the text is longer than pos. "abcdef" with pos 4
		// gives "abcd\nef".
		if(text.length() > pos){
			text = text.substring(0, pos) + "\n" + text.substring(pos);
		}
		
		return text;
	}
}
