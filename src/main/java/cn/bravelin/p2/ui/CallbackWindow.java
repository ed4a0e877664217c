/*
 * GameWidget subclass whose two hooks, onDataChanged and onRefresh, do nothing here.
 */
package cn.bravelin.p2.ui;

/**
 * 回调窗体
 *
 */
public class CallbackWindow extends GameWidget {

	public void onDataChanged(Object data) {
	}

	public void onRefresh() {
	}
}
