/*
 * Base widget that gives each UI element the shared DataCenter model and records the event ids it
 * registers for, so that release can unregister them. Click binding and label setting both act on
 * named children: bindListener attaches this widget to a child PulseHighlight, and setLabel writes
 * text through ItemTextHelper.
 */
package cn.bravelin.p2.ui;

import java.util.ArrayList;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.util.ItemTextHelper;

/**
 * 游戏UI控件
 *
 */
public class GameWidget extends UIElement implements UiController {

	/**
	 * 游戏model对象
	 */
	protected DataCenter gameModel = DataCenter.instance;

	/**
	 * 侦听事件列表，在控件释放时移除
	 */
	protected ArrayList<Integer> eventIds = new ArrayList<Integer>();

	/**
	 * 销毁控件中的监控引用
	 */
	@Override
	public void release() {
		this.gameModel = null;
		// Removes each id recorded by listenEvent for this widget, so those registrations do not
		// outlive it; gameModel is already null at this point.
		while (this.eventIds.size() > 0)
			EventDispatcher.removeListener(this.eventIds.remove(0), this);
		this.eventIds = null;
		super.release();
	}

	/**
	 * 侦听事件
	 */
	@Override
	public void listenEvent(int eventId) {
		// Registers with the dispatcher and records the id; only ids added here are undone by
		// release.
		EventDispatcher.addListener(eventId, this);
		this.eventIds.add(eventId);
	}

	/**
	 * 处理侦听的事件
	 */
	@Override
	public void onEvent(int event_id, Object obj) {
	}

	/**
	 * 设置当前窗体标签文本
	 */
	@Override
	public void setSelfLabel(String key, String text) {
		this.setLabel(key, text, this);
	}

	/**
	 * 绑定点击事件
	 */
	@Override
	public void bindButton(String name) {
		// The named child must exist and be a PulseHighlight, or the cast in bindListener fails.
		this.bindListener(name, this);
	}

	/**
	 * 设置标签文本
	 */
	@Override
	public void setLabel(String key, String text, UIElement controller) {
		ItemTextHelper.setText(controller, key, text);
	}

	/**
	 * 绑定点击事件
	 */
	@Override
	public void bindListener(String name, UIElement controller) {
		((PulseHighlight)controller.getChild(name)).addListener(this);
	}
}
