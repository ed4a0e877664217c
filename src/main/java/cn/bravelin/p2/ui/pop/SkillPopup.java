package cn.bravelin.p2.ui.pop;

import cn.bravelin.engine.ui.UILoader;
import cn.bravelin.p2.ui.GameWidget;
import cn.bravelin.p2.ui.PopupManager;

import org.andengine.entity.c;

public class SkillPopup
		extends GameWidget {

	private int skillIndex;

	private float elapsed = 0;

	public SkillPopup(
			int skillIndex ) {
		this.skillIndex = skillIndex;
		loadLayout("bravelin/ui.json", "PopSkill" );
	}

	@Override
	public void onShow() {
		super.onShow();
		((UILoader) getChild("loader")).setContentFromPath("icon_skill_" + skillIndex);
		setLabel("txtName", gameModel.getSkillInfo(skillIndex).name, getChild("mTxt_0"));
	}

	@Override
	protected void onUpdate(float delta) {
		super.onUpdate(delta);
		elapsed += delta;
		if (elapsed > .8F) {
			PopupManager.getInstance().queueRemoval((c) this);
		}
	}

}
