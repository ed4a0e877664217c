/*
 * Shows one skill's icon and name from the PopSkill layout, and queues its own removal once more
 * than 0.8 seconds of update time have built up.
 */
package cn.bravelin.p2.ui.pop;

import cn.bravelin.engine.ui.UILoader;
import cn.bravelin.p2.ui.GameWidget;
import cn.bravelin.p2.ui.PopupManager;

public class SkillPopup
		extends GameWidget {

	private int skillId;

	private float elapsed = 0;

	public SkillPopup(
			int skillId ) {
		this.skillId = skillId;
		loadLayout("bravelin/ui.json", "PopSkill" );
	}

	@Override
	public void onShow() {
		super.onShow();
		((UILoader) getChild("loader")).setContentFromPath("icon_skill_" + skillId);
		setLabel("txtName", gameModel.getSkillInfo(skillId).name, getChild("mTxt_0"));
	}

	@Override
	protected void onUpdate(float delta) {
		super.onUpdate(delta);
		elapsed += delta;
		if (elapsed > .8F) {
			PopupManager.getInstance().queueRemoval(this);
		}
	}

}
