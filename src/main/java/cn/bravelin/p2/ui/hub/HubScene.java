/*
 * Base hub screen that subclasses fill through their own layouts. It binds the settings, store and
 * feedback buttons, which open SettingWindow or StoreWindow or call CustomerServices.launch. It
 * hides btnPromote and registers a HubSceneListener for events 3001, 3002 and 5001, removing it in
 * onExit. A subclass must load a layout with a btnPromote child before onInit, because the cast
 * there expects it.
 */
package cn.bravelin.p2.ui.hub;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.p1.customer.CustomerServices;
import cn.bravelin.p2.ui.GameWidget;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.SettingWindow;
import cn.bravelin.p2.ui.store.StoreWindow;

import org.andengine.input.touch.TouchEvent;

public class HubScene extends GameWidget {

	
	protected PulseHighlight promoteButton;
	private EventListener eventListener = new HubSceneListener(this);
	private int tabIndex = 1;
	
	public HubScene() {

	}
	
	@Override
	public void onInit() {
		super.onInit();
		
		promoteButton = (PulseHighlight) getChild("btnPromote");
		// Starts hidden and non-interactive; HubSceneListener later toggles only its visibility.
		promoteButton.setInteractive(false);
		promoteButton.setVisible(false);
		
		bindButton("btnSetting");
		bindButton("btnStore");
		bindButton("btnFeedback");
		
		EventDispatcher.addListener(3001, eventListener);
		EventDispatcher.addListener(3002, eventListener);
		EventDispatcher.addListener(5001, eventListener);
		
	}
	
	@Override
	public void onExit() {
		EventDispatcher.removeListener(3001, eventListener);
		EventDispatcher.removeListener(3002, eventListener);
		EventDispatcher.removeListener(5001, eventListener);
		
		super.onExit();
	
	}
	
	@Override
	protected void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
	}
	
	@Override
	public void onTouch(PulseHighlight button, TouchEvent event) {
		super.onTouch(button, event);

		if (button.name.equals("btnSetting")) {
			PopupManager.getInstance().showPopup(new SettingWindow());
		} else if (button.name.equals("btnFeedback")) {
			CustomerServices.launch();
		} else if (button.name.equals("btnStore")) {
			PopupManager.getInstance().showPopup(new StoreWindow());
		} 
	}
}
