/*
 * Runs a tutorial as a list of FTERecord steps, with the step index saved in SharedObject under
 * "fte". While a step remains and no click is awaited, update does one of two things. It either
 * resolves the step's buttonKey path under the given root and attaches that UIElement as the
 * target, dispatching EVENT_SHOW, or it dispatches EVENT_HIDE and detaches an attached target that
 * fails isVisibleChain. pause blocks only the lookup. onTargetClicked and toggleHighlight move to
 * the next step, and buildKeyPath writes the path format that findTarget reads.
 */
package cn.bravelin.engine.ui;

import java.util.ArrayList;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.utils.LogUtil;
import org.andengine.entity.c;

public class TutorialManager {
	public static final int EVENT_SHOW = -0x03E9;// 开始教学
	public static final int EVENT_HIDE = -0x03EA;// 结束教学

	private boolean paused = false;

	public static TutorialManager instance;

	private ArrayList<FTERecord> steps;
	private int stepIndex;
	private static float sDelay = 0.2f;

	private UIElement currentTarget = null;
	private UIElement guideRoot;
	private float elapsed = 0;

	private boolean waitingForClick = false;

	/**
	 * A saved index at or past steps.size() makes hasStep false, so a finished tutorial stays
	 * finished.
	 */
	public TutorialManager(ArrayList<FTERecord> config, UIElement root) {
		steps = config;
		stepIndex = SharedObject.getInt("fte");
		guideRoot = root;
	}
	
	public int getDisplayStep() {
		return (stepIndex + 1);
	}

	public void update(c root, float seconds) {
		if (false == hasStep()) {
			return;
		}

		if (null == root) {
			return;
		}

		if (true == waitingForClick) {
			return;
		}

		FTERecord step = steps.get(stepIndex);

		// is not show -- find new target
		if (null == currentTarget && !paused) {
			// find target
			c child = findTarget(root, step.buttonKey);

			if (null != child && child instanceof UIElement) {
				attachTarget((UIElement) child);
			}
		} else {
			if (null != currentTarget) {
				if (!isVisibleChain(currentTarget)) {
					EventDispatcher.dispatchEvent(EVENT_HIDE, steps.get(stepIndex));
					detachTarget();
				}
			}
		}
	}

	/**
	 * Returns true only if n() is true on the node and on every parent reached while s() holds.
	 */
	private boolean isVisibleChain(c node) {
		// backrace from target
		boolean ret = node.n();
		while (true == node.s()) {
			org.andengine.entity.a parent = (org.andengine.entity.a) node.t();
			if (true == ret && parent.n()) {
				ret = true;
			} else {
				ret = false;
			}

			node = parent;
		}

		return ret;
	}

	/**
	 * For a PulseHighlight, guideRoot gets half the width through f and 0.7 of the height through
	 * g before being passed to ph.c; a 200 by 80 highlight gives 100 and 56.
	 */
	private void attachTarget(UIElement target) {
		currentTarget = target;

		if (currentTarget instanceof PulseHighlight) {
			PulseHighlight ph = (PulseHighlight) currentTarget;

			guideRoot.f(ph.getWidth() * 0.5f);
			guideRoot.g(ph.getHeight() * 0.7f);

			ph.c(guideRoot);
		}

		// show modal
		EventDispatcher.dispatchEvent(EVENT_SHOW, steps.get(stepIndex));
	}

	private void detachTarget() {
		guideRoot.W();
		currentTarget = null;
	}

	public boolean hasStep() {
		return (steps.size() > stepIndex);
	}

	/**
	 * EVENT_HIDE carries null here. Saving stepIndex as steps.size() keeps hasStep false after a
	 * restart.
	 */
	public void reset() {
		// send fte reset
		EventDispatcher.dispatchEvent(EVENT_HIDE, null);
		
		if (null != currentTarget) {
			guideRoot.W();
			currentTarget = null;
		}
		
		waitingForClick = false;
		stepIndex = steps.size();
		SharedObject.putInt("fte", stepIndex);
	}
	
	/**
	 * The first call dispatches EVENT_SHOW and sets waitingForClick, which makes update return
	 * early; the second call advances the step. It needs hasStep to be true, since steps.get
	 * throws past the end.
	 */
	public void toggleHighlight() {
		if (false == waitingForClick) {
			EventDispatcher.dispatchEvent(EVENT_SHOW,
					steps.get(stepIndex));
			waitingForClick = true;
		}
		else {
			waitingForClick = false;
			advanceStep();
		}
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	/**
	 * Returns true when no target is attached, so clicks pass freely between lookups. While a
	 * target is attached, it returns false for any other element, and a match detaches the target
	 * and advances the step.
	 */
	public boolean onTargetClicked(UIElement target) {
		boolean result = true;
		
		
		if (null != currentTarget) {
			if (target == currentTarget) {
				result = true;
			}
			else {
				result = false;
			}
			
			if (true == result) {
				detachTarget();

				// go to next step
				advanceStep();
			}
		}
		return result;
	}

	/**
	 * From index 2, this hides step 2, saves 3 and dispatches -2001 with "FTE_3".
	 */
	private void advanceStep() {
		// fire event
		FTERecord step = steps.get(stepIndex);
		EventDispatcher.dispatchEvent(EVENT_HIDE, step);

		stepIndex++;
		
		SharedObject.putInt("fte", stepIndex);
		
		EventDispatcher.dispatchEvent(-2001, "FTE_" + stepIndex);
	}
	
	/**
	 * Builds the path findTarget reads. Each level is the child's index in its parent, then ':'
	 * and its name, joined with '->' under 'root', for example 'root->1:panel->0:btnOk'. A null
	 * name is written as 'null', which matches any child when resolved.
	 */
	public String buildKeyPath(UIElement child) {
		String ret = null;
		
		if (null == child || null == child.t()) {
			return "root";
		}
		
		c parent = child.t();
		int index = -1;
		int len = parent.T();
		for (int i=0; i<len; i++) {
			if (parent.j(i) == child) {
				index = i;
				break;
			}
		}

		String selfKey = child.name;
		String parentPath = "";
		if (child.t() instanceof UIElement) {
			parentPath = buildKeyPath((UIElement)child.t());
		}
		else {
			parentPath = "root";
		}
		
		String targetFlag = "FTE::UIKey>>";
		LogUtil.log(targetFlag + index + ":" + selfKey + ":" + child.getClass().getSimpleName());
		
		if (!parentPath.equals("root")) {
			parentPath = parentPath + "->";
		}
		else {
			parentPath = "root->";
		}
		ret = parentPath + index + ":" + selfKey;
	
		return ret;
	}

	private ArrayList<String> logEntries = new ArrayList<String>(); 
	/**
	 * Each add logs the whole list, joined with ';' and ending in one, so entries a and b log
	 * 'a;b;'.
	 */
	public void addLog(String str) {
		logEntries.add(str);
		flushLog();
	}
	
	public void flushLog() {
		
		StringBuffer buffer = new StringBuffer();
		
		int len = logEntries.size();
		for (int i=0; i<len; i++) {
			buffer.append(logEntries.get(i));
			buffer.append(";");
		}
		
		LogUtil.log(buffer.toString());
	}
	
	/**
	 * The first segment, which buildKeyPath always writes as 'root', is dropped, and each
	 * remaining key is resolved under the previous node. The walk stops once a step gives null or
	 * n() is false on the current node. last is set only when the final key is used, so a partial
	 * walk returns null, and a found node must also pass isVisibleChain.
	 */
	private c findTarget(c root, String selectKeyPath) {
		c ret = null;
		if (null == selectKeyPath || "".equals(selectKeyPath)) {
			return ret;
		}
		
		String parts[] = selectKeyPath.split("->");

		ArrayList<String> keys = new ArrayList<String>();
		int partSize = parts.length;
		for (int i = 0; i < partSize; i++) {
			keys.add(parts[i]);
		}
		keys.remove(0);

		c child = null;

		c last = null;
		c node = root;

		while (null != node && node.n()
				&& keys.size() > 0) {
			child = findChildByKey(node, keys.remove(0));

			if (keys.size() == 0) {
				last = child;
			}

			node = child;
		}

		if (null == last) {
			ret = null;
		} else {
			if (!isVisibleChain(last)) {
				last = null;
			}
		}

		ret = last;
		return ret;
	}

	/**
	 * Key 'i:name' picks child i, which must be a UIElement with that exact name; 'i' alone,
	 * 'i:null' or an empty name takes child i unchecked. A negative index returns root itself, an
	 * index past the end returns null, and a non-numeric index throws NumberFormatException.
	 */
	private c findChildByKey(c root, String key) {
		String parts[] = key.split(":");

		int index = Integer.valueOf(parts[0]);
		String match;
		if (parts.length > 1) {
			match = parts[1];
		}
		else {
			match = "null";
		}
		

		c child = null;

		ArrayList<c> children = getChildren(root);
		if (index < 0) {
			child = root;
		} else if (children.size() <= index) {
			child = null;
		} else {
			if (null != children.get(index)
					&& !"".equals(match)) {

				if (match.equals("null")) {
					child = children.get(index);
				} else if (children.get(index) instanceof UIElement) {
					if (((UIElement) children.get(index)).name
							.equals(match)) {
						child = children.get(index);
					} else {
						child = null;
					}
				} else {
					child = null;
				}
			} else {
				child = children.get(index);
			}
		}

		return child;
	}

	private ArrayList<c> getChildren(c node) {
		ArrayList<c> array = new ArrayList<c>();
		
		int len = node.T();
		
		for (int i=0; i<len; i++) {
			array.add(node.j(i));
		}
		
		return array;
	}
	
}
