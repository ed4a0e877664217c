package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.UIElement;

/**
 * 窗体容器控制器接口
 *
 */
public interface UiController extends EventListener {

	/**
	 * 注册消息
	 */
	public void listenEvent(int eventId);

	/**
	 * 绑定点击事件
	 */
	public void bindListener(String name, UIElement controller);

	/**
	 * 设置标签文本
	 */
	public void setLabel(String key, String text, UIElement controller);

	/**
	 * 设置当前窗体标签文本
	 */
	public void setSelfLabel(String key, String text);

	/**
	 * 绑定点击事件
	 */
	public void bindButton(String name);
}
