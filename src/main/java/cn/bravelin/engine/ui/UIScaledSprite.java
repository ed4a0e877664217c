/*
 * Holds a texCoords rect that starts at 0..1; setScaleX moves its right edge and setScaleY its
 * bottom edge.
 */
package cn.bravelin.engine.ui;

import org.json.JSONObject;

/**
 * 可通过纹理坐标缩放显示范围的元素。
 */
public class UIScaledSprite extends UIElement {
	
	/**
	 * Holds whichever setter ran last, e.g. setScaleX(0.5) then setScaleY(0.8) makes getScale
	 * return 0.8.
	 */
	private float scale = 1;
	
	public UIScaledSprite() {
		texCoords = new FloatRect();
		texCoords.set(0, 0, 1, 1);
	}
	
	public void initWithJson(JSONObject json) {
		super.setupWithJson(json, null);
	}
	
	public float getScale() {
		return this.scale;
	}

	public void setScaleX(float scaleX) {
		this.scale = scaleX;
		texCoords.right = scale;
	}
	
	public void setScaleY(float scaleY) {
		this.scale = scaleY;
		texCoords.bottom = scaleY;
	}
}
