/*
 * Builds a tree of UI elements from named JSON layout nodes and then manages it. loadLayout
 * fetches the node; setupWithJson sets name and position, creates each child through createChild,
 * sizes the element and, when tagged children exist, selects frame 0; runNodeAction then starts a
 * node's action once its element is built. Children tagged with a frameIndex form frames that
 * setFrame shows one at a time, and getChild prefers the current frame. Subclasses hook onInit,
 * onShow, onExit and onUpdate, and release takes a tree apart child by child.
 */
package cn.bravelin.engine.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.view.KeyEvent;

import org.andengine.entity.c;
import org.andengine.entity.modifier.p;
import org.andengine.input.touch.TouchEvent;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.ControlListener;
import cn.bravelin.engine.action.ActionCallback;
import cn.bravelin.engine.action.UtilAction;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.asset.AssetLoader;
import cn.bravelin.engine.utils.LogUtil;

/**
 * 界面元素基类。
 * 从布局文件(bravelin/*.json, 以布局名为键)构建子元素，按帧显示子元素，按名字查找子元素。
 */
public class UIElement extends org.andengine.entity.a implements ControlListener {
	/**
	 * Shared by all instances; the first element created gets uid 1.
	 */
	private static int counter = 0;

	public String name = "";
	public int uid;
	/**
	 * Free payload; MaskFactory stores x, y, radius triples here as a float[].
	 */
	public Object data;
	/**
	 * When true, onManagedDraw skips drawing this element.
	 */
	public boolean culled;
	public FloatRect bounds = new FloatRect();
	public FloatRect texCoords;
	/**
	 * Assigned only in the a(int, c) override below, where it is set to F.
	 */
	public List<c> children;
	/**
	 * Stays -1 until setFrame runs, which setupWithJson does only when some child has a frameIndex
	 * above 0.
	 */
	public int currentFrame = -1;
	/**
	 * Highest frameIndex plus one; stays 0 when every layout child is in frame 0.
	 */
	public int totalFrames;

	/** 所属父元素的帧, 由布局的frameIndex指定; -1 为代码添加的元素 */
	int frameTag = -1;
	/** 构建本元素的loadLayout调用所给的回调 */
	ActionCallback actionCallback;

	/**
	 * Holds only the last values passed to setScaleCenter.
	 */
	private float scaleCenterX;
	private float scaleCenterY;

	public UIElement() {
		uid = ++counter;
	}

	// layout

	public void loadLayout(String path, String name) {
		loadLayout(path, name, null, null);
	}

	public void loadLayout(String path, String name, HashMap<String, ? extends Class> classes) {
		loadLayout(path, name, classes, null);
	}

	@SuppressWarnings("unchecked")
	public void loadLayout(String path, String name, HashMap<String, ? extends Class> classes, ActionCallback callback) {
		// On a cache miss the file is loaded into AssetCache, so later calls reuse the cached
		// object.
		JSONObject file = (JSONObject) AssetCache.get(path);
		if (file == null) {
			AssetLoader.loadJsonObject(path);
			file = (JSONObject) AssetCache.get(path);
		}
		JSONObject node;
		try {
			// If the layout name is missing, this is logged and the element is left untouched,
			// callback included.
			node = file.getJSONObject(name);
		} catch (JSONException e) {
			LogUtil.log("UIElement::loadLayout>>" + e);
			return;
		}
		// Set before building so createChild can copy it into every child.
		actionCallback = callback;
		// The raw cast lets a map of any Class subtype be passed on unchanged to every nested
		// setupWithJson.
		setupWithJson(node, (HashMap<String, Class<?>>) (HashMap) classes);
		// The root's own action starts only after its whole subtree is built, the same order used
		// for children.
		runNodeAction(this, node);
	}

	public void a(String path, String name) {
		loadLayout(path, name);
	}

	public void a(String path, String name, HashMap<String, ? extends Class> classes) {
		loadLayout(path, name, classes);
	}

	/**
	 * 按节点构建: 基本属性, 子元素(各自先构建完再加入), 边界, 帧, 最后onInit。
	 */
	public void setupWithJson(JSONObject node, HashMap<String, Class<?>> classes) {
		applyJson(this, node);

		int maxTag = -1;
		JSONArray list = node.optJSONArray("children");
		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				JSONObject childNode = list.optJSONObject(i);
				// null means the mapped class could not be instantiated; the child is skipped and
				// does not count toward frames.
				UIElement child = createChild(childNode, classes);
				if (child == null) {
					continue;
				}
				// Layout children default to frame 0; only children added in code keep -1, which
				// setFrame ignores.
				child.frameTag = childNode.optInt("frameIndex", 0);
				maxTag = Math.max(maxTag, child.frameTag);
				// The action starts before the child is attached, and for mapped or plain children
				// their onInit has already run.
				runNodeAction(child, childNode);
				addChild(child);
			}
		}

		// Bounds are derived only while still empty. Width and height must both be present;
		// otherwise the union of the children's boxes is used.
		if (bounds.getWidth() == 0 && bounds.getHeight() == 0) {
			if (node.has("width") && node.has("height")) {
				bounds.set(0, 0, (float) node.optDouble("width"), (float) node.optDouble("height"));
			} else if (F != null) {
				boolean first = true;
				float left = 0, top = 0, right = 0, bottom = 0;
				// The union of each UIElement child's box, offset by its position, is taken before
				// setFrame, so hidden frames count too. In the test layout, boxes (10,20)-(40,60),
				// (50,0)-(60,10) and (0,0)-(5,5) give (0,0)-(60,60).
				for (int i = 0; i < F.size(); i++) {
					if (F.get(i) instanceof UIElement) {
						UIElement ui = (UIElement) F.get(i);
						float l = ui.getX() + ui.bounds.left;
						float t = ui.getY() + ui.bounds.top;
						float r = ui.getX() + ui.bounds.right;
						float b = ui.getY() + ui.bounds.bottom;
						// The first child seeds the box, so a group placed away from the origin is
						// not stretched to include 0.
						if (first) {
							left = l; top = t; right = r; bottom = b;
							first = false;
						} else {
							left = Math.min(left, l);
							top = Math.min(top, t);
							right = Math.max(right, r);
							bottom = Math.max(bottom, b);
						}
					}
				}
				bounds.set(left, top, right, bottom);
			}
		}

		// If every child is in frame 0, no frames are set up and currentFrame stays -1.
		if (maxTag > 0) {
			totalFrames = maxTag + 1;
			setFrame(0);
		}

		// Runs after children, bounds and frame are set; for a layout child this is before it is
		// attached to its parent.
		onInit();
	}

	/** 只设置基本属性: name, x, y */
	protected static void applyJson(UIElement element, JSONObject node) {
		// Keys absent from the node leave the current values, and a missing name keeps the
		// existing one.
		element.name = node.optString("name", element.name);
		if (node.has("x")) {
			element.setX((float) node.optDouble("x"));
		}
		if (node.has("y")) {
			element.setY((float) node.optDouble("y"));
		}
	}

	private UIElement createChild(JSONObject node, HashMap<String, Class<?>> classes) {
		// A symbol found in classes wins over type; the class needs an accessible no-argument
		// constructor for newInstance.
		Class<?> mapped = classes == null ? null : classes.get(node.optString("symbol"));
		String type = node.optString("type");
		UIElement child;
		if (mapped != null) {
			try {
				child = (UIElement) mapped.newInstance();
			} catch (Exception e) {
				// Any failure to construct or cast the child is logged and gives null, which
				// setupWithJson skips.
				LogUtil.log("UIElement::createChild>>" + e);
				return null;
			}
			child.actionCallback = actionCallback;
			child.setupWithJson(node, classes);
		} else if (type.equals("Image")) {
			// Typed children set themselves up from the node and are given no classes map.
			UIImage image = new UIImage();
			image.actionCallback = actionCallback;
			image.initFromJson(node);
			child = image;
		} else if (type.equals("Label")) {
			UILabel label = new UILabel();
			label.actionCallback = actionCallback;
			label.initWithJson(node);
			child = label;
		} else if (type.equals("MovieClip")) {
			UIMovieClip clip = new UIMovieClip();
			clip.actionCallback = actionCallback;
			clip.initWithJson(node);
			child = clip;
		} else if (type.equals("List")) {
			UIList uiList = new UIList();
			uiList.actionCallback = actionCallback;
			uiList.initWithJson(node);
			child = uiList;
		} else if (type.equals("Loader")) {
			UILoader loader = new UILoader();
			loader.actionCallback = actionCallback;
			loader.initWithJson(node);
			child = loader;
		} else if (type.equals("PlaceHolder")) {
			UIPlaceHolder holder = new UIPlaceHolder();
			holder.actionCallback = actionCallback;
			holder.initWithJson(node);
			child = holder;
		} else if (type.equals("ScaledSprite")) {
			UIScaledSprite sprite = new UIScaledSprite();
			sprite.actionCallback = actionCallback;
			sprite.initWithJson(node);
			child = sprite;
		} else if (type.equals("Particle")) {
			UIParticleSystem particles = new UIParticleSystem();
			particles.actionCallback = actionCallback;
			particles.initWithJson(node);
			child = particles;
		} else {
			// Any other type, including a missing one or Sprite, becomes a plain UIElement, and
			// Button becomes a PulseHighlight; both recurse with the same classes map.
			child = type.equals("Button") ? new PulseHighlight() : new UIElement();
			child.actionCallback = actionCallback;
			child.setupWithJson(node, classes);
		}
		return child;
	}

	private static void runNodeAction(UIElement element, JSONObject node) {
		// An object action runs with the element's callback, a string action runs without one, and
		// anything else is ignored.
		Object action = node.opt("action");
		if (action instanceof JSONObject) {
			UtilAction.runAction(element, (JSONObject) action, element.actionCallback);
		} else if (action instanceof String) {
			UtilAction.runAction(element, (String) action);
		}
	}

	// lifecycle

	/** 布局构建完成 */
	public void onInit() {
	}

	/** 加入父元素时 */
	public void onShow() {
	}

	/** 离开父元素时, 在release之前 */
	public void onExit() {
	}

	public void onRefresh() {
	}

	@Override
	public void f_() {
		// The base work runs first, then the hook; in the test, onShow fires when a layout child
		// is added to its parent.
		super.f_();
		onShow();
	}

	@Override
	public void h_() {
		super.h_();
		onExit();
	}

	@Override
	protected void a(float dt) {
		// Routing every tick through onUpdate lets subclasses intercept it; an override must call
		// super.onUpdate, or the base work in super.a(dt) is skipped.
		onUpdate(dt);
	}

	/** 每帧更新; 基类执行修改器与子元素的更新 */
	protected void onUpdate(float dt) {
		super.a(dt);
	}

	/** 释放: 子元素先移除再释放, 最后把自己从父元素移除 */
	public void release() {
		if (F != null) {
			// A copy is iterated because removals change F during the loop; going from the end
			// handles the top-most child first.
			List<c> list = new ArrayList<c>(F);
			for (int i = list.size() - 1; i >= 0; i--) {
				c node = list.get(i);
				if (node instanceof UIElement) {
					// Detached with the same call removeChild uses, before the child releases its
					// own subtree, so its onExit fires before its release. Children that are not
					// UIElements stay attached.
					f(node);
					((UIElement) node).release();
				}
			}
		}
		W();
	}

	public void h() {
		release();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (F != null) {
			// Children are asked from last to first, and the first false stops the walk and is
			// passed up the tree; with no children the answer is true.
			for (int i = F.size() - 1; i >= 0; i--) {
				c node = F.get(i);
				if (node instanceof UIElement && !((UIElement) node).onKeyDown(keyCode, event)) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void onTouch(PulseHighlight control, TouchEvent e) {
	}

	// frames

	public void setFrame(int frame) {
		// There is no range check: a frame that no child is tagged with hides every tagged child.
		currentFrame = frame;
		if (F != null) {
			for (int i = 0; i < F.size(); i++) {
				c node = F.get(i);
				// Untagged children are left as they are; tagged ones are shown only when their
				// tag equals frame, through the same call setVisible uses.
				if (node instanceof UIElement && ((UIElement) node).frameTag > -1) {
					node.c(((UIElement) node).frameTag == frame);
				}
			}
		}
	}

	/**
	 * An int argument binds to this overload rather than to the float f that setX calls, so f(1)
	 * switches frames.
	 */
	public void f(int frame) {
		setFrame(frame);
	}

	// lookup

	public UIElement getChild(String name) {
		UIElement found = null;
		if (F != null) {
			for (int i = 0; i < F.size(); i++) {
				c node = F.get(i);
				// Only direct children are searched. A match that is untagged or in the current
				// frame is returned at once; otherwise the first match from any frame is kept. At
				// frame 1, spSmall returns the tag-1 child, not the earlier tag-0 one.
				if (node instanceof UIElement && name.equals(((UIElement) node).name)) {
					UIElement ui = (UIElement) node;
					if (ui.frameTag == -1 || ui.frameTag == currentFrame) {
						return ui;
					}
					if (found == null) {
						found = ui;
					}
				}
			}
		}
		return found;
	}

	public UIElement b(String name) {
		return getChild(name);
	}

	/**
	 * Matches direct children by name prefix in any frame; in the test, "sp" finds both spSmall
	 * children.
	 */
	public ArrayList<UIElement> findChildren(String prefix) {
		ArrayList<UIElement> list = new ArrayList<UIElement>();
		if (F != null) {
			for (int i = 0; i < F.size(); i++) {
				c node = F.get(i);
				if (node instanceof UIElement && ((UIElement) node).name.startsWith(prefix)) {
					list.add((UIElement) node);
				}
			}
		}
		return list;
	}

	public List<UIElement> collectAncestors(List<UIElement> out) {
		c node = this;
		// Adds this element first, then each parent, and stops at the first non-UIElement; a null
		// parent also ends the loop, since instanceof is false for null.
		while (node instanceof UIElement) {
			out.add((UIElement) node);
			node = node.t();
		}
		return out;
	}

	// children

	@Override
	public void a(int index, c child) {
		super.a(index, child);
		// Keeps the public children field pointing at F after an indexed insert.
		children = F;
	}

	public void addChild(c child) {
		c(child);
	}

	public void addChildAt(int index, c child) {
		a(index, child);
	}

	public void removeChild(c child) {
		f(child);
	}

	public void removeAllChildren() {
		// Counting down keeps the remaining indexes valid while children are removed.
		for (int i = T() - 1; i >= 0; i--) {
			f(j(i));
		}
	}

	public c getChildAt(int index) {
		return j(index);
	}

	public int getChildCount() {
		return T();
	}

	public c getParent() {
		return t();
	}

	// modifiers

	public void addModifier(p modifier) {
		a(modifier);
	}

	public void removeModifier(p modifier) {
		b(modifier);
	}

	public void clearModifiers() {
		ac();
	}

	// geometry and appearance

	public FloatRect getBounds() {
		return bounds;
	}

	public float getWidth() {
		return bounds.getWidth();
	}

	public float getHeight() {
		return bounds.getHeight();
	}

	public void setWidth(float width) {
		// Only the right or bottom edge moves: bounds (10, 0, 30, 5) with setWidth(50) become (10,
		// 0, 60, 5).
		bounds.set(bounds.left, bounds.top, bounds.left + width, bounds.bottom);
	}

	public void setHeight(float height) {
		bounds.set(bounds.left, bounds.top, bounds.right, bounds.top + height);
	}

	public void setVisible(boolean visible) {
		c(visible);
	}

	public boolean isVisible() {
		return n();
	}

	public void setX(float x) {
		f(x);
	}

	public void setY(float y) {
		g(y);
	}

	public float getX() {
		return w();
	}

	public float getY() {
		return x();
	}

	public void setPosition(float x, float y) {
		c(x, y);
	}

	public void setScale(float scale) {
		n(scale);
	}

	public void setScaleX(float scaleX) {
		l(scaleX);
	}

	public void setScaleY(float scaleY) {
		m(scaleY);
	}

	public void setScaleCenter(float centerX, float centerY) {
		scaleCenterX = centerX;
		scaleCenterY = centerY;
		f(scaleCenterX, scaleCenterY);
	}

	public void setRotation(float rotation) {
		h(rotation);
	}

	public float getRotation() {
		return y();
	}

	public void setAlpha(float alpha) {
		e(alpha);
	}

	public void setColor(org.andengine.util.color.a color) {
		a(color);
	}

	public float getOpacity() {
		return R();
	}

	public void setOpacity(float opacity) {
		// Uses the same base call as setAlpha.
		e(opacity);
	}

	public float[] convertLocalToSceneCoordinates(float x, float y) {
		float[] point = new float[] { x, y };
		// Adds the position of this element and of each ancestor; scale and rotation are not
		// applied. Local (1, 2) in an element at (10, 20) whose root parent is at (5, 5) gives
		// (16, 27).
		for (c node = this; node != null; node = node.t()) {
			point[0] += node.w();
			point[1] += node.x();
		}
		return point;
	}

	@Override
	protected void onManagedDraw(org.andengine.opengl.util.f glState, org.andengine.engine.camera.b camera) {
		// A culled element skips the whole base draw.
		if (!culled) {
			super.onManagedDraw(glState, camera);
		}
	}

	/** 显示或隐藏(不移除) */
	public void close(boolean visible) {
		setVisible(visible);
	}
}
