/*
 * Models one start-power slot: setPower fills it from a power record or marks it empty, and
 * setChecked switches its selected and unselected looks. onShow must run first, because it looks
 * up the subItem view that both methods use and wraps it in a holder.
 */
package cn.bravelin.p2.ui.start;

import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILoader;
import cn.bravelin.engine.ui.UIPlaceHolder;
import cn.bravelin.p2.model.constant.GameConstants;
import cn.bravelin.p2.model.vo.OParamPower;
import cn.bravelin.p2.ui.GameWidget;
import cn.bravelin.p2.util.ItemTextHelper;

import org.andengine.entity.modifier.x;

public class StartPowerItem
		extends GameWidget {

	/**
	 * Null means an empty slot, and WinStartPanel checks it before a tap may toggle the item.
	 */
	public OParamPower power;

	public boolean checked;

	private UIElement itemView;

	private final float offsetX = -10f;

	public StartPowerItem() {
	}

	@Override
	public void onShow() {
		super.onShow();

		setFrame(0);

		itemView = getChild("subItem");

		// move the item view into a holder of its size so it can slide in
		UIPlaceHolder slideIn = new UIPlaceHolder();
		slideIn.setSize(itemView.getWidth(), itemView.getHeight(),true);
		// The holder moves 10 right of the old spot and the view 10 left inside it, so a view at x
		// = 40 gets a holder at 50 and still shows at 40.
		slideIn.setPosition(itemView.getX() - offsetX, itemView.getY());
		itemView.setPosition(offsetX, 0);
		itemView.W();
		slideIn.addChild(itemView);

		addChild(slideIn);
	}

	public void setPower(
			OParamPower power,
			int index ) {
		this.power = power;

		((PulseHighlight) getChild("btnBg")).setInteractive(false);
		((PulseHighlight) getChild("btnCheckBox")).setInteractive(false);
		((PulseHighlight) getChild("btnCheckBox")).setFrame(0);

		// The checked flag is not touched here; only setChecked changes it.
		if (power != null) {
			setFrame(0);

			itemView.setFrame(1);
			setLabel("txtName", ItemTextHelper.powerTypeName(power.type),
					itemView);
			setLabel("txtDesc", ItemTextHelper.powerDescription(power),
					itemView);

			((UILoader) itemView.getChild("loader")).setContentFromPath("icon_bonus_" + power.type);

			// Index 0 shows power1Price and any other index shows power2Price, the same split that
			// WinStartPanel charges.
			if (index == 0) {
				setSelfLabel("txtNum", GameConstants.power1Price + "");
			} else {
				setSelfLabel("txtNum", GameConstants.power2Price + "");
			}
		} else {
			setFrame(1);
		}

		// hide the check effect
		getChild("mcEffCheckBox").setVisible(false);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(
			boolean checked ) {

		// Passing the current state skips the view change but still syncs the checkbox frame and
		// the effect.
		if (this.checked != checked) {
			this.checked = checked;

			if (this.checked) {
				itemView.setFrame(0);

				// slide the item view in from the left
				itemView.setX(-itemView.getWidth());
				itemView.clearModifiers();
				itemView.addModifier(new x(0.3f, itemView.getX(), offsetX));
			} else {
				itemView.setX(offsetX);
				itemView.setFrame(1);
			}
		}

		getChild("btnCheckBox").setFrame(checked ? 1 : 0);

		getChild("mcEffCheckBox").setVisible(checked);
	}

	@Override
	public void onExit() {
		power = null;
		super.onExit();
	}

}
