/*
 * Holds one UIImage centred on its own origin and reports the width and height read from JSON,
 * whatever the image's size. Setting new content removes and releases the previous image first, so
 * the loader owns its current image.
 */
package cn.bravelin.engine.ui;

import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.utils.LogUtil;

/**
 * 图片容器，内容以自身原点为中心放置。
 */ 
public class UILoader extends UIElement {
	
	private float width;
	private float height;
	private UIImage content;
	
	public UILoader() {

	}
	
	public void initWithJson(JSONObject json) {
		try {
			this.width = (float) json.getDouble("width");
			this.height = (float) json.getDouble("height");
		} catch (JSONException e) {
			LogUtil.log("UILoader::initWithJson>>" + e);
		}
		super.setupWithJson(json, null);
	}
	
	public UIImage getContent() {
		return this.content;
	}
	
	public void setContent(UIImage content) {
		if (this.content != null) {
			removeChild(this.content);
			this.content.release();
		}
		this.content = content;
		// Example: a 100x60 image is placed at (-50, -30).
		this.content.setX(-this.content.getWidth() / 2);
		this.content.setY(-this.content.getHeight() / 2);
		addChild(this.content);
	}
	
	public void setContentFromPath(String path) {
		UIImage image = new UIImage();
		image.loadImage(path);
		setContent(image);
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}
	
	@Override
	public void release() {
		// Only drops the reference; unlike setContent, this does not release the image itself.
		content = null;
		super.release();
	}
}
