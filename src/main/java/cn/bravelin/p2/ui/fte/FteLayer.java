/*
 * Builds the guide overlay for one numbered step. It is a dimmed window holding a mask cut around
 * the step's arrow position, an arrow for type 3 steps and a wrapped tip box placed at the tip
 * position. Releasing input hands control back to FteManager, which rebroadcasts its current step
 * so listeners can advance.
 */
package cn.bravelin.p2.ui.fte;

import cn.bravelin.engine.ui.MaskFactory;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.p2.model.vo.OInfoFTE;
import cn.bravelin.p2.ui.DimmedWindow;
import cn.bravelin.p2.util.ItemTextHelper;

public class FteLayer extends DimmedWindow {

	private int stepId = 0;
	
	/**
	 * stepId must be assigned before onRefresh runs, because onRefresh looks up the step's info by
	 * it. The background's alpha is set to zero first.
	 */
	public FteLayer(int stepId) {
		this.stepId = stepId;
		background.setAlpha(0.0f);
		onRefresh();
	}
	
	@Override
	public void onRefresh() {
		super.onRefresh();
		
		OInfoFTE stepInfo = gameModel.getFteUiInfo(stepId);
		// Added at index 0 so the 960x540 mask is the first child, before the arrow and tip added
		// below. arrowPosition must hold at least an x and a y.
		addChildAt(0, MaskFactory
				.createMask(960, 540, stepInfo.arrowPosition.get(0), stepInfo.arrowPosition.get(1),80));
		
		// /arrow
		if (stepInfo.type == 3) {
			UIElement arrow = new UIElement();
			arrow.loadLayout("bravelin/fte.json", "CpFTEArrow");
			arrow.setX(stepInfo.arrowPosition.get(0));
			arrow.setY(stepInfo.arrowPosition.get(1));
			addChild(arrow);
		}
		
		UIElement ui = new UIElement();
		ui.loadLayout("bravelin/fte.json", "CpFTEContent");
			// /text
		
		setLabel("txtContent", ItemTextHelper.wrapText(stepInfo.tip, 15), ui);
		ui.setX(stepInfo.tipPosition.get(0));
		ui.setY(stepInfo.tipPosition.get(1));
		addChild(ui);
	}
	
	@Override
	public boolean a(org.andengine.input.touch.a event, float localX,
			float localY) {
		// Returns false for every event. Only a value of 1 from e() triggers anything, and it asks
		// FteManager to redispatch its current step.
		switch (event.e()) {
		// touch released
		case 1:
			FteManager.instance.refreshStep();
			break;
		}
		return false;
	}
}
