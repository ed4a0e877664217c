package cn.bravelin.engine.core;

/**
 * 简易的事件监听接口
 */
public interface EventListener
{
	/**
	 * 事件通知
	 * 
	 * @param type EventDispatcher's events
	 * @param data object
	 */
	void onEvent(int type, Object data);
}
