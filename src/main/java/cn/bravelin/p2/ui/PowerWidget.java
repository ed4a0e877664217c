/*
 * Widget that shows an item power bonus as an icon plus a signed text, or switches to an "empty"
 * look when given null. Widgets with more than one frame use frame 0 and frame 1; single-frame
 * widgets are shown or hidden instead.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.engine.ui.UILoader;
import cn.bravelin.clawmachine.config.TextStrings;
import cn.bravelin.p2.model.vo.OParamPower;

/**
 * 为更新道具增幅运用
 *
 */
public class PowerWidget extends GameWidget {

	/**
	 * 设置道具增幅
	 */
	public void setPower(OParamPower power) {
		if (power != null) {
			if (this.totalFrames > 1)
				this.setFrame(0);
			else
				this.setVisible(true);

			// 道具图标及增幅数值
			String icon = "icon_bonus_" + power.type;
			// Types other than 41–45 keep an empty text.
			String buff = "";
			switch (power.type) {
			case 41:
				// Dividing by 1.0f makes the value print as a float. For example, showValue 15
				// gives "15.0", so type 41 shows "-15.0%" and type 42 shows "+15.0%".
				buff = "-" + power.showValue / 1.0f + "%";
				break;
			case 42:
			case 43:
			case 44:
				buff = "+" + power.showValue / 1.0f + "%";
				break;
			case 45:
				// Type 45 shows seconds through TextStrings.format, e.g. "+15.0秒".
				buff = TextStrings.format("+{0}秒", power.showValue / 1.0f + "");
				break;
			default:
				break;
			}
			// The icon loader is optional, but the child "txt" must exist.
			if (this.getChild("loader") != null)
				((UILoader)this.getChild("loader")).setContentFromPath(icon);
			((UILabel)this.getChild("txt")).setText(buff);
		} else {
			if (this.totalFrames > 1)
				this.setFrame(1);
			else
				this.setVisible(false);
		}
	}
}
