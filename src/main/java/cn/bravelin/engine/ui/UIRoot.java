/*
 * Holds six UIElement layers added in a fixed order: hub, window, tip, popup, guide and overlay.
 * It tracks the current popup in hubLayer, the current dialog in tipLayer and the current window
 * as the last child of windowLayer. Each frame it passes overlays queued by queueRemoval to
 * overlayLayer.f, then calls TutorialManager.instance.update with t().
 */
package cn.bravelin.engine.ui;

import java.util.ArrayList;
import java.util.List;

import cn.bravelin.p2.ui.DimmedWindow;
import org.andengine.entity.c;
import org.andengine.entity.modifier.aj;
import org.andengine.entity.modifier.p;

public class UIRoot extends UIElement {
	protected UIElement hubLayer = new UIElement();
	protected UIElement windowLayer = new UIElement();
	protected UIElement tipLayer = new UIElement();
	protected UIElement popupLayer = new UIElement();
	protected UIElement guideLayer = new UIElement();
	protected UIElement overlayLayer = new UIElement();

	protected UIElement currentPopup = null;
	protected UIElement currentWindow = null;
	protected UIElement currentDialog = null;
	
	protected List<c> pendingRemovals = new ArrayList<c>();
	
	public UIElement contentRoot = null;
	
	@Override
	protected void a(float delta) {
		super.a(delta);
		for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
			overlayLayer.f(pendingRemovals.get(i));
		}
		pendingRemovals.clear();
		
		if (null != TutorialManager.instance) {
			TutorialManager.instance.update(t(), delta);
		}
	}
	
	public void onOpen() {
	}

	public UIRoot() {
		// Only these two layers are named, so they appear by name in -2002 click paths and in
		// buildKeyPath keys.
		hubLayer.name = "__hubLayer";
		windowLayer.name = "__windowLayer";

		c(hubLayer);
		c(windowLayer);
		c(tipLayer);
		c(popupLayer);
		c(guideLayer);
		c(overlayLayer);
	}
	
	/**
	 * Returns hubLayer, not this root.
	 */
	public UIElement getRoot() {
		return hubLayer;
	}

	public UIElement getCurrentPopup() {
		return currentPopup;
	}
	
	/**
	 * The previous popup is overwritten without being removed or released, so call
	 * clearCurrentPopup first.
	 */
	public void setCurrentPopup(UIElement popup) {
		currentPopup = popup;
		hubLayer.c(currentPopup);
	}
	
	public void clearCurrentPopup() {
		if (null != currentPopup) {
			hubLayer.f(currentPopup);
			
			if (currentPopup instanceof UIElement) {
				currentPopup.release();
			}
		}
		currentPopup = null;
	}
	
	public UIElement getCurrentDialog() {
		return currentDialog;
	}
	
	public void setCurrentDialog(UIElement dialog) {
		currentDialog = dialog;
		tipLayer.c(currentDialog);
	}
	
	public void clearCurrentDialog() {
		if (null != currentDialog) {
			tipLayer.f(currentDialog);

			if (currentDialog instanceof UIElement) {
				currentDialog.release();
			}
		}
		currentDialog = null;
	}

	public UIElement getCurrentWindow() {
		return currentWindow;
	}
	
	/**
	 * Popups go through showWindow, so they land in windowLayer and become currentWindow, not
	 * currentPopup. The aj modifier gets 0.2, 0.1, 1.0 and the centre of the bounds.
	 */
	public void showPopup(UIElement element) {
		p ani = new aj(0.2f, 0.1f, 1.0f, element.getBounds().getCenterX(),
				element.getBounds().getCenterY());

		showWindow(element, ani);
	}

	public void showWindow(UIElement element, p ani) {
		// A DimmedWindow's background is added just before the window, so hideWindow has to remove
		// both.
		if (element instanceof DimmedWindow) {
			c background = ((DimmedWindow) element).getBackground();
			windowLayer.c(background);
		}
		windowLayer.c(element);
		
		currentWindow = element;
		
		if (null != ani) {
			element.a(ani);
		}

	}
	
	public void closeWindow() {
		hideWindow(currentWindow);
	}
	
	/**
	 * Removes and releases the element, along with a DimmedWindow's background after rootView is
	 * reset to the window's position. The last child of windowLayer then becomes currentWindow, so
	 * closing the top of two windows makes the lower one current. A null element only recomputes
	 * currentWindow.
	 */
	public void hideWindow(UIElement element) {
		if (null != element) {
			windowLayer.f(element);	

			if (element instanceof UIElement) {
				if (element instanceof DimmedWindow) {
					c background = ((DimmedWindow) element).getBackground();
					windowLayer.f(background);
					
					DimmedWindow dw = (DimmedWindow)element;
					if (null != dw.rootView) {
						dw.rootView.setPosition(dw.getX(), dw.getY());
					}
				}
				
				element.release();
			}
		}
		
		int len = windowLayer.T();
		if (len > 0) {
			currentWindow = (UIElement) windowLayer
					.j(len - 1);
		} else {
			currentWindow = null;
		}
	}

	public void addOverlay(c overlay) {
		overlayLayer.c(overlay);
	}
		
	public void queueRemoval(c overlay) {
		pendingRemovals.add(overlay);
	}

	@Override
	public void release() {
		hubLayer = null;
		windowLayer = null;
		popupLayer = null;
		guideLayer = null;
		overlayLayer = null;
		
		if (null != pendingRemovals) {
			pendingRemovals.clear();
		}
		pendingRemovals = null;
		
		currentWindow = null;
		currentPopup = null;
		
		super.release();
	}	
}
