/*
 * Shows a skill icon image for a non-negative skill id, or a placeholder frame otherwise.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILoader;

public class SkillIcon extends UIElement {

	private int skillId;

	public SkillIcon() {
		super();
	}

	public int getSkillId() {
		return skillId;
	}

	public void setSkillId(int skillId) {
		this.skillId = skillId;
		// Any id from 0 up loads, for example for id 7, "icon_skill_7" into the loader at quarter
		// scale on frame 0. An id of -1 or below switches to frame 1.
		if (skillId > -1) {
			String path = "icon_skill_" + skillId;
			this.setFrame(0);
			UILoader loader = (UILoader) this.getChild("loader");
			loader.setContentFromPath(path);
			loader.setScale(0.25f);
		} else {
			this.setFrame(1);
		}
	}

}
