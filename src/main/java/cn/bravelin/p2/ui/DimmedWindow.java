/*
 * Base window holding a 960×540 background entity, created at the origin in the constructor. The
 * constructor registers the window with the engine scene through a, and h_ unregisters it through
 * b before the parent's h_ runs. The coordinate check is delegated to the background, and the
 * touch-event a accepts every event.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.ui.UIElement;

/**
 * 窗体容器(带暗背景)
 *
 */
public class DimmedWindow extends GameWidget implements org.andengine.entity.scene.d {

	public UIElement rootView = null;

	/**
	 * Not added as a child here; subclasses such as ExitAlertWindow add it themselves.
	 */
	protected org.andengine.entity.primitive.d background;

	public DimmedWindow() {
		this.background = new org.andengine.entity.primitive.d(0.0f, 0.0f, 960.0f,
				540.0f, AssetCache.activity.p());
		this.background.a(0.0f, 0.0f, 0.0f);
		this.background.e(0.7f);
		EngineManager.getInstance().getScene().a(this);
	}

	/**
	 * 重载触屏事件方法，实现在本界面显示时，屏蔽其他部分的触屏事件
	 */
	@Override
	public boolean a(float pX, float pY) {
		// The background's bounds decide which coordinates this window claims.
		return this.background.a(pX, pY);
	}

	@Override
	public boolean a(org.andengine.input.touch.a pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returns true for every event, whatever its position.
		return true;
	}

	@Override
	public void h_() {
		EngineManager.getInstance().getScene().b(this);
		super.h_();
	}

	protected void onLoad() {
	}

	public org.andengine.entity.primitive.d getBackground() {
		return this.background;
	}

	@Override
	public void release() {
		// Cleared before the parent release runs; after this, getBackground returns null.
		this.background = null;
		this.rootView = null;
		super.release();
	}
}
