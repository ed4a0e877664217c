/*
 * A lazily created singleton UI root that hosts popups. Construction initialises TextNotifier and
 * registers one PopupEventListener for five event codes. onUpdate drives per-frame progress,
 * notifier text and the visibility of the tutorial layer. release unregisters the listener and
 * drops the singleton.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.UIRoot;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.ui.fte.FteManager;

public class PopupManager extends UIRoot {

	private static PopupManager instance = null;
	/**
	 * The same listener object is passed to both addListener and removeListener, which lets
	 * release unregister exactly what the constructor registered.
	 */
	private final EventListener eventListener = new PopupEventListener(this);

	public PopupManager() {
		super();
		TextNotifier.init();

		EventDispatcher.addListener(202, eventListener);
		EventDispatcher.addListener(1008, eventListener);
		EventDispatcher.addListener(FteManager.EVENT_STEP_STARTED, eventListener);
		EventDispatcher.addListener(FteManager.EVENT_STEP_CHANGED, eventListener);
		EventDispatcher.addListener(-2002, eventListener);
	}

	public static PopupManager getInstance() {
		if (instance == null) {
			instance = new PopupManager();
		}
		return instance;
	}

	@Override
	public void onOpen() {
	}

	@Override
	protected void onUpdate(float dt) {
		super.onUpdate(dt);

		DataCenter.instance.setProgress(dt);
		TextNotifier.update(dt);
		
		if (contentRoot != null) {
			// The tutorial layer stays hidden while FteManager.enabled is true and appears again
			// once it turns false.
			contentRoot.setVisible(!FteManager.enabled);
		}
	}
	
	@Override
	public void release() {		
		EventDispatcher.removeListener(202, eventListener);
		EventDispatcher.removeListener(1008, eventListener);
		EventDispatcher.removeListener(FteManager.EVENT_STEP_STARTED, eventListener);
		EventDispatcher.removeListener(FteManager.EVENT_STEP_CHANGED, eventListener);
		EventDispatcher.removeListener(-2002, eventListener);
		EventDispatcher.removeListener(-2002, eventListener);
		super.release();
		// With the instance field cleared, the next getInstance call builds a fresh manager that
		// registers its listener again.
		instance = null;
	}
}
