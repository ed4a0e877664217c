/*
 * Draws a loading screen from a layout file: a spinning earth sprite and a text label. setStatus
 * only stores values; each frame update rotates the sprite and copies the message into the label.
 */
package cn.bravelin.loading;

import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.engine.ui.UIElement;

public class LoadingLayer extends UIElement {

	private UIElement earthSprite;
	private UILabel progressText;

	public String message = "";
	public int progress = 0;

	public LoadingLayer() {
		super();
		loadLayout("bravelin/loading.json", "Loading", null);
	}

	@Override
	public void onInit() {
		super.onInit();
		earthSprite = getChild("spEarth");
		progressText = (UILabel)getChild("txtProgress");
		progressText.setText("");
	}

	public void setStatus(String message, int progress) {
		this.message = message;
		this.progress = progress;
	}

	@Override
	protected void onUpdate(float deltaTime) {
		super.onUpdate(deltaTime);
		// Spin the earth a little every frame
		earthSprite.setRotation(earthSprite.getRotation() + 0.3f);
		// Keeps the label blank until a non-empty message or positive progress arrives; the
		// progress number itself is never displayed.
		if (!message.equals("") || progress > 0) {
			progressText.setText(message);
		}
	}

	@Override
	public void release() {
		earthSprite = null;
		super.release();
	}

}
