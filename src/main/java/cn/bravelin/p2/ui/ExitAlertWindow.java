/*
 * Confirmation window built from the "ExitAlert" layout with its dim background behind it: btnOK
 * ends the process through System.exit(0), and btnCancel releases the window.
 */
package cn.bravelin.p2.ui;

import android.view.KeyEvent;

import cn.bravelin.engine.ui.PulseHighlight;

import org.andengine.input.touch.TouchEvent;

/**
 * 退出窗口
 *
 */
public class ExitAlertWindow extends DimmedWindow {

	public static boolean exitShown;

	public ExitAlertWindow() {
		// The background is added as a child before the layout's children are loaded.
		this.addChild(this.background);
		this.loadLayout("bravelin/ui.json", "ExitAlert");
	}

	/**
	 * 加载布局文件后的处理
	 */
	@Override
	public void onInit() {
		super.onInit();
		this.bindButton("btnOK");
		this.bindButton("btnCancel");
	}

	/**
	 * 点击事件监听者
	 */
	@Override
	public void onTouch(PulseHighlight uiElement, TouchEvent pSceneTouchEvent) {
		// Unlike the other windows' handlers, this one does not call super.onTouch first.
		if (uiElement.name.equals("btnOK"))
			System.exit(0);
		else if (uiElement.name.equals("btnCancel"))
			this.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
