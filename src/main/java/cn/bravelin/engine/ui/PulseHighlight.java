/*
 * Turns a rectangle the size of the element's bounds into a touch target that shrinks while
 * pressed and reports clicks to ControlListeners. setup builds maskRect, registers this with the
 * scene and creates the click detector. Touch events first drive the pulse and are then forwarded
 * to that detector. Its click callback plays the sound, dispatches the tapped element path as
 * event -2002 and, unless TutorialManager rejects the click, calls the listeners.
 */
package cn.bravelin.engine.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.bravelin.engine.ControlListener;
import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.core.EventDispatcher;
import org.andengine.entity.modifier.aj;
import org.andengine.entity.modifier.z;
import org.andengine.input.touch.TouchEvent;
import org.json.JSONObject;

public class PulseHighlight extends UIElement implements org.andengine.entity.scene.d,
		org.andengine.input.touch.detector.c {
	/**
	 * Copied into clickSound during setupWithJson, so changing it later only affects elements set
	 * up afterwards.
	 */
	public static String defaultClickSound;

	public org.andengine.entity.primitive.d maskRect;
	private org.andengine.input.touch.detector.b touchDetector;

	private boolean enabled = true;
	private boolean interactive = true;
	private boolean pulsing = false;

	private org.andengine.entity.modifier.p pulseIn;
	private org.andengine.entity.modifier.p pulseOut;

	public String clickSound;

	// pulse attrs
	private float pulseEnd = 0.85f;
	// focus attrs
	private float hitScale = 0.85f;

	private float pulseDuration = 0.15f;

	@Override
	public void setupWithJson(JSONObject node, HashMap<String, Class<?>> classes) {
		super.setupWithJson(node, classes);

		clickSound = defaultClickSound;

		setup();
	}

	protected void setup() {
		// maskRect spans bounds: bounds (10,20)-(110,60) give a rectangle at 10,20 sized 100 by
		// 40. That rectangle is both the hit area and the source of getWidth and getHeight.
		maskRect = new org.andengine.entity.primitive.d(bounds.left, bounds.top, (bounds.right
				- bounds.left), (bounds.bottom - bounds.top),
				AssetCache.activity.p());
		maskRect.a(1.0f, 0.0f, 0.0f, 0.5f);
		maskRect.e(0.0f);

		a(0, maskRect);

		EngineManager.getInstance().getScene().a(this);

		touchDetector = new org.andengine.input.touch.detector.b(300L, this);
	}

	@Override
	public void release() {
		EngineManager.getInstance().getScene().b(this);
		touchDetector = null;

		if (null != listeners) {
			listeners.clear();
		}
		listeners = null;

		pulseIn = null;
		pulseOut = null;
		super.release();
	}

	/**
	 * This override and the next two forward scale and colour, last entry first, only to the
	 * entries of F that are UIElements, so maskRect keeps its own values.
	 */
	@Override
	public void a(float scaleX, float scaleY, float scaleCenter) {
		org.andengine.entity.c node;
		int children = F.size();
		for (int i = children - 1; i >= 0; i--) {
			node = F.get(i);
			if (node instanceof UIElement) {
				node.a(scaleX, scaleY, scaleCenter);
			}
		}
	}

	@Override
	public void a(float sx, float sy, float cx, float cy) {
		org.andengine.entity.c node;
		int children = F.size();
		for (int i = children - 1; i >= 0; i--) {
			node = F.get(i);
			if (node instanceof UIElement) {
				node.a(sx, sy, cx, cy);
			}
		}
	}

	@Override
	public void a(org.andengine.util.color.a pColor) {
		org.andengine.entity.c node;
		int children = F.size();
		for (int i = children - 1; i >= 0; i--) {
			node = F.get(i);
			if (node instanceof UIElement) {
				node.a(pColor);
			}
		}
	}

	/**
	 * Returns false while disabled or when isVisibleUpTree fails; otherwise maskRect decides. A
	 * miss during a pulse plays the release animation.
	 */
	@Override
	public boolean a(float pX, float pY) {
		boolean ret = false;
		if (!enabled || !isVisibleUpTree(this)) {
			return ret;
		}

		ret = maskRect.a(pX, pY);

		if (pulsing && !ret) {
			stopPulse();
		}

		return ret;
	}

	/**
	 * Returns false as soon as n() is false on this node or on any node reached through t(), and
	 * true once t() is null.
	 */
	private boolean isVisibleUpTree(org.andengine.entity.c node) {
		boolean ret = false;

		if (!node.n()) {
			return ret;
		}

		org.andengine.entity.c parent = node.t();
		if (null == parent) {
			return true;
		} else {
			return isVisibleUpTree(parent);
		}
	}

	@Override
	public boolean a(org.andengine.input.touch.a pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Down starts the pulse; up, cancel and outside reverse it; any other action only reaches
		// the detector.
		switch (pSceneTouchEvent.e()) {
		case TouchEvent.ACTION_DOWN:
			startPulse();
			break;
		case TouchEvent.ACTION_UP:
		case TouchEvent.ACTION_CANCEL:
		case TouchEvent.ACTION_OUTSIDE:
			stopPulse();
			break;
		}

		touchDetector.b(pSceneTouchEvent);

		return true;
	}

	/**
	 * Built once and then reused. pulseIn goes from 1 to pulseEnd and pulseOut from pulseEnd back
	 * to 1, each over pulseDuration and about the bounds centre taken at build time, so later
	 * changes to pulseEnd or bounds are ignored.
	 */
	private void buildPulse() {
		if (null == pulseIn) {
			float cx = bounds.getCenterX();
			float cy = bounds.getCenterY();

			// scale node
			pulseIn = new z(new aj(
					pulseDuration, 1f, pulseEnd, cx, cy,
					org.andengine.util.modifier.ease.a.a()),
					new org.andengine.entity.modifier.a(pulseDuration, 1f,
							pulseEnd, org.andengine.util.modifier.ease.g.a()));
			pulseOut = new z(new aj(pulseDuration, pulseEnd, 1f, cx,
					cy, org.andengine.util.modifier.ease.a.a()),
					new org.andengine.entity.modifier.a(pulseDuration, pulseEnd, 1f,
							org.andengine.util.modifier.ease.i.a()));

		}
	}

	private void startPulse() {
		if (interactive) {
			buildPulse();

			b(pulseIn);
			b(pulseOut);

			pulseIn.d();

			a(pulseIn);

			pulsing = true;
		}
	}

	/**
	 * Plays pulseOut only while pulsing and then clears the flag, so repeated up or cancel events,
	 * or a miss without a press, do nothing.
	 */
	private void stopPulse() {
		if (interactive) {
			buildPulse();

			if (pulsing) {
				b(pulseIn);
				b(pulseOut);

				pulseOut.d();
				a(pulseOut);
				pulsing = false;
			}
		}
	}

	/**
	 * Without listeners, a click produces no sound, no -2002 event and no tutorial check.
	 */
	@Override
	public void a(org.andengine.input.touch.detector.b pClickDetector, int pPointerID, float pX,
			float pY) {
		if (listeners != null && listeners.size() > 0) {

			// play sound
			if (clickSound != null && !clickSound.equals("")) {
				SoundManager.getInstance().playSound(clickSound);
			}

			hitStack.clear();

			// use hittest stack
			if (collectAncestors(hitStack) != null) {
				// trigger event
				int len = hitStack.size();
				StringBuilder path = new StringBuilder();
				// Reads hitStack from its end backwards, joining entries with '->' and using uid
				// for unnamed ones, so entries [a, b, c] give 'c->b->a'.
				for (int i = len - 1; i >= 0; i--) {
					UIElement ui = hitStack.get(i);

					// use name or uid??
					if (ui.name != null && !"".equals(ui.name)) {
						path.append(ui.name);
					} else {
						path.append(ui.uid);
					}

					if (i > 0) {
						path.append("->");
					}
				}

				EventDispatcher.dispatchEvent(-2002, path.toString());
			}

			// Cleared again because hitStack is static and shared by every instance. Listeners
			// then run only if there is no TutorialManager, if no step is left, or if
			// onTargetClicked accepts this element, which also advances the tutorial.
			hitStack.clear();

			// if hasFte and target not fit -- dont push to clicklistener
			if (null == TutorialManager.instance
					|| !TutorialManager.instance.hasStep()
					|| true == TutorialManager.instance.onTargetClicked(this)) {
				// push out to listeners
				int size = listeners.size();
				// Runs from the end, so the most recently added listener is called first and one
				// inserted at index 0 is called last.
				for (int i = size - 1; i >= 0; i--) {
					listeners.get(i).onTouch(this, null);
				}
			}
		}
	}

	private ArrayList<ControlListener> listeners;

	public void addListener(ControlListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<ControlListener>();
		}

		if (listeners.indexOf(listener) == -1) {
			listeners.add(listener);
		}
	}

	/**
	 * Duplicates are ignored, and an index outside 0..size makes ArrayList throw.
	 */
	public void insertListener(int index, ControlListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<ControlListener>();
		}

		if (listeners.indexOf(listener) == -1) {
			listeners.add(index, listener);
		}
	}

	public void removeListener(ControlListener listener) {
		if (listeners != null) {
			int index = listeners.indexOf(listener);

			if (index > -1) {
				listeners.remove(index);
			}
		}
	}

	private static List<UIElement> hitStack = new ArrayList<UIElement>();

	@Override
	public float getWidth() {
		return maskRect.f();
	}

	@Override
	public float getHeight() {
		return maskRect.h();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	public boolean isInteractive() {
		return interactive;
	}

	public void setInteractive(boolean value) {
		interactive = value;
	}

	public float getPulseEnd() {
		return pulseEnd;
	}

	public void setPulseEnd(float pulseEnd) {
		this.pulseEnd = pulseEnd;
	}

	public float getHitScale() {
		return hitScale;
	}

	public void setHitScale(float hitScale) {
		this.hitScale = hitScale;
	}

}
