/*
 * Reserves a rectangle of a set size; when clipEnabled is on, it reports that size as its width
 * and height and gives itself a full texCoords rect, otherwise it reports UIElement's own size.
 */
package cn.bravelin.engine.ui;

import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.utils.LogUtil;

public class UIPlaceHolder extends UIElement {

	private float width;
	private float height;

	private boolean clipEnabled;

	public UIPlaceHolder() {

	}

	public void initWithJson(JSONObject json) {
		try {
			this.width = (float) json.getDouble("width");
			this.height = (float) json.getDouble("height");
			// clipEnabled is optional and stays false when the key is absent.
			if(json.has("clipEnabled"))
				this.clipEnabled = json.getBoolean("clipEnabled");
		} catch (JSONException e) {
			LogUtil.log("UIPlaceHolder::initWithJson>>" + e);
		}
		super.setupWithJson(json, null);
	}
	
	/**
	 * Runs onInit again so that a new clipEnabled value takes effect; a null Boolean throws on
	 * unboxing.
	 */
	public void setSize(float width, float height, Boolean clipEnabled) {
		this.width = width;
		this.height = height;
		this.clipEnabled = clipEnabled;
		this.onInit();
	}
	
	@Override
	public void onInit() {
		super.onInit();
		if(this.clipEnabled) {
			this.texCoords = new FloatRect();
			this.texCoords.set(0, 0, 1, 1);
		}
	}

	public float getClipWidth() {
		return width;
	}
	
	public float getClipHeight() {
		return height;
	}

	@Override
	public float getWidth() {
		return clipEnabled ? getClipWidth() : super.getWidth();
	}

	@Override
	public float getHeight() {
		return clipEnabled ? getClipHeight() : super.getHeight();
	}
}
