package cn.bravelin.p2.ui.fte;

import cn.bravelin.engine.ui.TouchAreaFactory;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.p2.model.vo.OInfoFTE;
import cn.bravelin.p2.ui.DimmedWindow;
import cn.bravelin.p2.util.ItemTextHelper;

import org.andengine.input.touch.TouchEvent;

public class FteLayer extends DimmedWindow {

	private int stepId = 0;
	
	public FteLayer(int stepId) {
		this.stepId = stepId;
		background.setAlpha(0.0f);
		onRefresh();
	}
	
	@Override
	public void onRefresh() {
		super.onRefresh();
		
		OInfoFTE stepInfo = gameModel.getFteUiInfo(stepId);
		addHitArea(0, TouchAreaFactory
				.create(960, 540, stepInfo.arrowPosition.get(0), stepInfo.arrowPosition.get(1),80));
		
		// /arrow
		if (stepInfo.type == 3) {
			UIElement arrow = new UIElement();
			arrow.load("bravelin/fte.json", "CpFTEArrow");
			arrow.setX((float) stepInfo.arrowPosition.get(0));
			arrow.setY(stepInfo.arrowPosition.get(1));
			addElement(arrow);
		}
		
		UIElement ui = new UIElement();
		ui.load("bravelin/fte.json", "CpFTEContent");
			// /text
		
		setLabel("txtContent", ItemTextHelper.wrapText(stepInfo.tip, 15), ui);
		ui.setX(stepInfo.tipPosition.get(0));
		ui.setY(stepInfo.tipPosition.get(1));
		addElement(ui);
	}
	
	@Override
	public boolean onTouch(TouchEvent event, float localX,
			float localY) {
		switch (event.e()) {
		// touch released
		case 1:
			FteManager.instance.refreshStep();
			break;
		}
		return false;
	}
}
