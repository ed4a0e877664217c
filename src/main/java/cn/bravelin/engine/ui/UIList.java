/*
 * Stacks child elements top to bottom and lets the user drag them vertically. Items live both in
 * the items list and as children of content; the add, insert and remove methods keep the two in
 * step and then call layoutItems. layoutItems places the visible items and stores their total
 * height in content's bounds, which the drag clamp reads. onInit must run before any item is
 * added, because it creates content, items, the background and the detector.
 */
package cn.bravelin.engine.ui;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.utils.LogUtil;

/**
 * 列表。 
 * 纵向排列子项，可拖动滚动。
 */ 
public class UIList extends UIElement implements org.andengine.entity.scene.d, org.andengine.input.touch.detector.k {

	public UIElement content = null;
	public int selectedIndex = 0;
	public int itemIndex = 0;
	public float vGap = 0;
	public float scrollOffset = 0;
	/**
	 * When false, layoutItems does nothing and item positions are left to the caller.
	 */
	public boolean autoLayout = true;
	
	public float width = 0;
	public float height = 0;

	public void initWithJson(JSONObject json) {
		try {
			this.width = (float) json.getDouble("width");
			this.height = (float) json.getDouble("height");
			this.vGap = (float) json.getDouble("vGap");
		} catch (JSONException e) {
			LogUtil.log("UIList::initWithJson>>" + e);
		}
		// width and height must already be set when onInit runs, because it sizes the bounds and
		// the background from them.
		super.setupWithJson(json, null);
	}

	public List<UIElement> items = null;
	public org.andengine.entity.primitive.d background = null;

	@Override
	public void onInit() {
		this.content = new UIElement();
		this.items = new ArrayList<UIElement>();
		
		texCoords = new FloatRect();
		texCoords.set(0, 0, 1, 1);
		addChild(content);
		bounds.set(0, 0, width, height);
		background = new org.andengine.entity.primitive.d(0, 0, width, height, AssetCache.activity.p());
		background.e(0);
		background.a(1, 0, 0);

		addChildAt(0, background);
		EngineManager.getInstance().getScene().a(this);
		 
		scrollDetector = new org.andengine.input.touch.detector.o(this);
	}

	@Override
	public void release() {
		EngineManager.getInstance().getScene().b(this);
		content = null;
		if (items != null)
			items.clear();
		items = null;
		background = null;
		scrollDetector = null;
		super.release();
	}

	public void addItem(UIElement item) {
		addItem(item, true);
	}

	public void addItem(UIElement item, boolean layout) {
		this.items.add(item);
		this.content.addChild(item);
		if (layout) layoutItems();
	}

	public void insertItem(UIElement item, int index) {
		insertItem(item, index, true);
	}

	public void insertItem(UIElement item, int index, boolean layout) {
		// The index must lie in 0..size, or ArrayList throws before content changes. content holds
		// only items, so the same index keeps both orders equal.
		this.items.add(index, item);
		this.content.addChildAt(index, item);
		if (layout) layoutItems();
	}

	public void removeItem(UIElement item) {
		removeItem(item, true, false);
	}

	public void removeItem(UIElement item, boolean layout) {
		removeItem(item, layout, false);
	}

	public void removeItem(UIElement item, boolean layout, boolean recycle) {
		this.items.remove(item);
		this.content.removeChild(item);
		// The item is released only after it has been detached from both collections.
		if (recycle)
			item.release();
		if (layout) layoutItems();
	}

	public void clearItems(boolean recycle) {
		if (recycle) {
			// Items are released back to front before the clear, and content's Y is reset to 0 so
			// the list starts at the top.
			for (int i = this.items.size() - 1; i >= 0; i--) {
				this.items.get(i).release();
			}
		}
		this.items.clear();
		this.content.removeAllChildren();
		this.content.setY(0);
		layoutItems();
	}

	public void layoutItems() {
		if (!autoLayout)
			return;
		float totalHeight = 0;
		int nCount = this.items.size();
		for (int i = 0; i < nCount; i++) {
			UIElement item = this.items.get(i);
			// Hidden items take no space. Example: heights 40 and 60 with vGap 10 give Y values 0
			// and 50, and a total of 120 that includes the trailing gap.
			if (!item.isVisible())
				continue;
			item.setY(totalHeight);
			totalHeight += item.getHeight() + vGap;
		}
		
		this.content.bounds.set(0, 0, this.width, totalHeight);
	}

	public void scrollBy(float offset) {
		// Clamps -offset into [height - content's getHeight(), 0]. Example: height 300, content
		// height 500 and offset 250 give Y -200.
		float y = Math.min( Math.max(-offset, getHeight() - this.content.getHeight()), 0);
		this.content.setY(y);
	}

	@Override
	public float getWidth() {
		return this.width;
	}

	@Override
	public float getHeight() {
		return this.height;
	}

	public float getContentWidth() {
		return this.content.bounds.right - this.content.bounds.left;
	}
	public float getContentHeight() {
		return this.content.bounds.bottom - this.content.bounds.top;
	}
	// Scroll Box Begin
	private org.andengine.input.touch.detector.o scrollDetector;

	@Override
	public void a(org.andengine.input.touch.detector.j pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		
	}

	@Override
	public void b(org.andengine.input.touch.detector.j pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		// Example: height 300 with content height 120 raises Y to the lower limit 180, then the
		// cap lowers it to 0, so a short list stays put.
		float y = this.content.getY() + pDistanceY;
		if (y < getHeight() - getContentHeight())
			y = getHeight() - getContentHeight();
		if (y > 0)
			y = 0;
		this.content.setY(y);
	}

	@Override
	public void c(org.andengine.input.touch.detector.j pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
	}
	@Override
	public boolean a(float pX, float pY) {
    	return background.a(pX, pY);
	}
	@Override
	public boolean a(org.andengine.input.touch.a event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returns true for every event after forwarding it to the detector.
		scrollDetector.b(event);
		return true;
	}
	// Scroll Box End
}
