/*
 * Turns the four GuideEvent types into GuideManager calls, so the dispatcher drives guide start,
 * step change and view open and close.
 */
package cn.bravelin.p2.guide;

import cn.bravelin.engine.core.EventListener;
import cn.bravelin.p2.guide.core.GuideEvent;
import cn.bravelin.p2.guide.core.GuideView;

class GuideHandler implements EventListener {

	final GuideManager guideManager;

	GuideHandler(GuideManager manager) {
		guideManager = manager;
	}

	// 整个监听器映射到manager中
	@Override
	public void onEvent(int event, Object data) {
		switch (event) {
		case GuideEvent.EVENT_START: {
			// The payload must be an Integer guide id; a null payload fails on unboxing.
			guideManager.triggerGuide((Integer) data);
		}
			break;
		case GuideEvent.EVENT_NEXT: {
			// The running chain is released before the top step is popped.
			guideManager.stopCurrentGuide();
			guideManager.advanceStep();
		}
			break;
		case GuideEvent.EVENT_OPEN_VIEW: {
			guideManager.startStep((GuideView) data);
		}
			break;
		case GuideEvent.EVENT_CLOSE_VIEW: {
			guideManager.advanceStep();
		}
			break;
		}
	}

}
