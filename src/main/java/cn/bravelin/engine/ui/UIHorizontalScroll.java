/*
 * Scrolls a child content element sideways inside a fixed view. Each touch event reaches the
 * touch-area handler, which forwards it to the gesture detector and adds it to a VelocityTracker.
 * The callbacks a, b and c clear content's running modifiers, drag content's X within limits, and
 * ease X towards a fling target. setScrollConfig must run before any dragging, because the limits
 * read contentWidth, viewWidth and overScrollX.
 */
package cn.bravelin.engine.ui;

import android.view.VelocityTracker;

import org.andengine.entity.modifier.x;
import org.andengine.util.modifier.ease.r;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.asset.AssetCache;

/** 
 * 水平滚动容器 
 */ 
public class UIHorizontalScroll extends UIElement implements org.andengine.entity.scene.d, org.andengine.input.touch.detector.k {
	
	protected org.andengine.input.touch.detector.o gestureDetector;
	protected org.andengine.entity.primitive.d background = null;
	protected UIElement content = new UIElement();
	
	protected float contentWidth; // 内容区域实际宽度
	protected float height; // 响应的高度
	protected float viewWidth; // 可视区域宽度
	protected float originX; // 起始坐标X
	protected float overScrollX; // 允许超出边界距离x
	protected float overScrollY; // 允许超出边界距离y
	/**
	 * Passed as the speed cap to computeCurrentVelocity, so it is in pixels per second like the
	 * velocity read in c.
	 */
	protected float maxVelocity; // 允许最大速度
	protected float flingUnused; // 扩展预留
	/**
	 * Scales the fling: for a velocity v in px/s, the ease lasts |v|/1000 * decayFactor seconds
	 * and travels v times that duration times 0.5.
	 */
	protected float decayFactor; // 衰减因子系数
	protected VelocityTracker velocityTracker;
	
	public UIHorizontalScroll() {
		addChild(this.content);
		
		background = new org.andengine.entity.primitive.d(0, 0, 0, 0, AssetCache.activity.p());
		background.e(0.2f);
		background.a(1, 0, 0);
		content.addChildAt(0, background);
		
    	EngineManager.getInstance().getScene().a(this);
		gestureDetector = new org.andengine.input.touch.detector.o(this);
	}
	
	/**
	 * Example: with contentWidth 1200, viewWidth 480 and no overscroll, a fling ends between -720
	 * and 0; speed is capped at 1000 and decayFactor is 2.
	 */
	public void setHorizontalFling(float contentWidth, float height, float viewWidth, float originX) {
		setScrollConfig(contentWidth, height, viewWidth, originX, 0, 0, 1000, 0, 2);
	}
	
	/**
	 * The vertical values go into the same horizontal fields, and here maxVelocity becomes 0 while
	 * flingUnused gets 1000.
	 */
	public void setVerticalFling(float contentHeight, float width, float viewHeight, float originY) {
		setScrollConfig(contentHeight, width, viewHeight, originY, 0, 0, 0, 1000, 2);
	}
	
	public void setScrollConfig(float contentWidth, float height, float viewWidth, float originX, float overScrollX, float overScrollY, float maxVelocity, float flingUnused, float decayFactor) {
		this.contentWidth = contentWidth;
		this.height = height;
		this.viewWidth = viewWidth;
		this.originX = originX;
		this.overScrollX = overScrollX;
		this.overScrollY = overScrollY;
		this.maxVelocity = maxVelocity;
		this.flingUnused = flingUnused;
		this.decayFactor = decayFactor;
		background.b_(contentWidth);
		background.b(height);
	}
	
	@Override
	public void release() {
		// The fields are nulled after this call, and the tracker is recycled so that it goes back
		// to Android's pool.
		EngineManager.getInstance().getScene().b(this);
		background = null;
		gestureDetector = null;
		content = null;
		if (velocityTracker != null) {
			velocityTracker.clear();
			velocityTracker.recycle();
			velocityTracker = null;
		}
		super.release();
	}
	
	public void scrollTo(float offsetX) {
		content.setX(offsetX);
	}
	
	@Override
	public void a(org.andengine.input.touch.detector.j pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		content.clearModifiers();
	}
	
	@Override
	public void b(org.andengine.input.touch.detector.j pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		// Clamps X to [viewWidth - contentWidth - overScrollX, overScrollX]. Example: content
		// 1200, view 480 and overscroll 20 give [-740, 20], so -800 becomes -740.
		float x = content.getX() + pDistanceX;
		if (x < -contentWidth + viewWidth - overScrollX) {
			x = -contentWidth + viewWidth - overScrollX;
		}
		if (x > overScrollX) {
			x = overScrollX;
		}
		content.setX(x);
	}
	
	@Override
	public void c(org.andengine.input.touch.detector.j pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		// 获得视图的速度
		float velocity = velocityTracker.getXVelocity();
		// 计算衰减距离和时间，根据此因子我们将要计算衰减持续时间。
		float decelerationDistance = Math.abs(velocity / 1000) * decayFactor;
		// Example: velocity -600 px/s with decayFactor 2 gives 1.2, so the target is oldX - 360,
		// clamped to [viewWidth - contentWidth, 0] with no overscroll.
		float oldX = content.getX();
		
		// 新建的移动修改器，把内容x坐标缓动到新的值。
		r easing = r.a();
		float toX = Math.max(-contentWidth + viewWidth, Math.min(0, velocity * decelerationDistance * 0.5f + oldX));
		if (oldX != toX) {
			// With zero velocity the target equals oldX unless X was overscrolled; the short
			// fallback duration (0.0004 s for factor 2) then snaps content back into range.
			float duration = decelerationDistance == 0 ? decayFactor / 1000 * 0.2f : decelerationDistance;
			content.clearModifiers();
			content.addModifier(new x(duration, oldX, toX, easing));
		}
		
		// 清理速度监视器，以后再用
		velocityTracker.clear();
		velocityTracker.recycle();
		velocityTracker = null;
	}

	@Override
	public boolean a(float pX, float pY) {
    	return background.a(pX, pY);
	}
	
	@Override
	public boolean a(org.andengine.input.touch.a event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The detector sees the event before the tracker does, and velocity is recomputed after
		// every event with 1000 ms units.
		gestureDetector.b(event);
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event.k());
		velocityTracker.computeCurrentVelocity(1000, maxVelocity);
		return true;
	}
}
