/*
 * Dimmed window that resizes itself to 480×270 once its layout is initialised, and hides itself
 * through PopupManager when its child named btnClose is tapped.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.ui.PulseHighlight;

import org.andengine.input.touch.TouchEvent;

/**
 * 可关闭窗口
 *
 */
public class CloseableWindow extends DimmedWindow {

	/**
	 * 加载布局文件后的处理
	 */
	@Override
	public void onInit() {
		super.onInit();
		this.setWidth(480.0f);
		this.setHeight(270.0f);
		// The close button is optional; bindListener casts and uses the child, so a layout without
		// btnClose would fail there.
		if (this.getChild("btnClose") != null)
			this.bindButton("btnClose");
	}

	/**
	 * 重载点击事件处理方法
	 */
	@Override
	public void onTouch(PulseHighlight uiElement, TouchEvent pSceneTouchEvent) {
		super.onTouch(uiElement, pSceneTouchEvent);
		if (uiElement.name.equals("btnClose"))
			PopupManager.getInstance().hideWindow(this);
	}
}
