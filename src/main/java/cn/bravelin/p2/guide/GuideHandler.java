package cn.bravelin.p2.guide;

import cn.bravelin.engine.core.EventListener;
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
		case 20150401: {
			guideManager.triggerGuide((Integer) data);
		}
			break;
		case 20150402: {
			guideManager.stopCurrentGuide();
			guideManager.advanceStep();
		}
			break;
		case 20150403: {
			guideManager.startStep((GuideView) data);
		}
			break;
		case 20150404: {
			guideManager.advanceStep();
		}
			break;
		}
	}

}
