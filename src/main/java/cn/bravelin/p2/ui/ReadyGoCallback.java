package cn.bravelin.p2.ui;

import cn.bravelin.engine.action.ActionCallback;
import cn.bravelin.engine.utils.LogUtil;

/**
 * Receives action messages for ReadyGoPopup's layout and logs each one, prefixed with a fixed tag.
 */
class ReadyGoCallback implements ActionCallback {
	
	final ReadyGoPopup popup;

	ReadyGoCallback(ReadyGoPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onEvent(String message) {
		LogUtil.log("UIActionTest::message" + message);
	}
}
