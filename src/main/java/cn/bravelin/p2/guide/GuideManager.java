/*
 * Starts guides by id in response to dispatcher events and keeps their views as children.
 * triggerGuide replaces any running chain with one from GuideFactory, counting starts per id and
 * skipping a guide already started whose level has stars. Chain updates run from onUpdate.
 * Open-view events push a GuideView as current; advanceStep removes and releases it, then makes
 * the top remaining child current.
 */
package cn.bravelin.p2.guide;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.p2.guide.core.GuideChain;
import cn.bravelin.p2.guide.core.GuideEvent;
import cn.bravelin.p2.guide.core.GuideView;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo.OUserLevel;
import cn.bravelin.p2.ui.GameWidget;

import java.util.HashMap;

// 通过引导ID来激活各自的引导
public class GuideManager extends GameWidget {

	private boolean enabled = true;
	private GuideChain currentGuide;
	/**
	 * Counts only successful starts; an id is added on its first chain from GuideFactory.
	 */
	private HashMap<Integer, Integer> triggerCounts;// 每个引导的触发次数
	private GuideView currentStep;// 正在进行的Step
	private EventListener handler = new GuideHandler(this);

	public GuideManager() {
		triggerCounts = new HashMap<>();
		EventDispatcher.addListener(GuideEvent.EVENT_START, handler);
		EventDispatcher.addListener(GuideEvent.EVENT_NEXT, handler);
		EventDispatcher.addListener(GuideEvent.EVENT_OPEN_VIEW, handler);
		EventDispatcher.addListener(GuideEvent.EVENT_CLOSE_VIEW, handler);
	}

	@Override
	public void release() {
		EventDispatcher.removeListener(GuideEvent.EVENT_START, handler);
		EventDispatcher.removeListener(GuideEvent.EVENT_NEXT, handler);
		EventDispatcher.removeListener(GuideEvent.EVENT_OPEN_VIEW, handler);
		EventDispatcher.removeListener(GuideEvent.EVENT_CLOSE_VIEW, handler);
		triggerCounts = null;
		// Listeners are removed first so no event reaches the manager once the counts are nulled
		// and the chain released.
		stopCurrentGuide();
		currentStep = null;
		super.release();
	}

	@Override
	protected void onUpdate(float deltaT) {
		super.onUpdate(deltaT);
		if (currentGuide != null) {
			currentGuide.update(deltaT);
		}
	}

	// 触发引导，参数表示引导组的id
	void triggerGuide(int guideId) {
		if (enabled) {
			OUserLevel userLevel = DataCenter.instance.getUserLevel(guideId);
			boolean triggeredBefore = triggerCounts.containsKey(guideId);
			// Skipped only when started before, count positive and the level exists with a star;
			// e.g. started once with 2 stars returns, with 0 stars restarts.
			if (triggeredBefore // has been guided, and it's finished
					&& triggerCounts.get(guideId) > 0 && userLevel != null && userLevel.star > 0) {
				return;
			}
			stopCurrentGuide();
			// Clears the running chain and pops the current step before building the new chain.
			advanceStep();
			currentGuide = GuideFactory.getInstance().createGuide(guideId);
			if (null != currentGuide) {
				if (!triggeredBefore) {// 不存在
					triggerCounts.put(guideId, 1);
				} else {
					triggerCounts.put(guideId, triggerCounts.get(guideId) + 1);
				}
				currentGuide.start();
			}
		}
	}

	// 停止当前引导
	final void stopCurrentGuide() {
		if (currentGuide != null) {
			currentGuide.release();
			currentGuide = null;
		}
	}

	// 启动指定的引导步骤
	void startStep(GuideView step) {
		// The view becomes current and is added with c; advanceStep later removes it with f.
		currentStep = step;
		c(step);
	}

	// 下一步
	final void advanceStep() {
		// 释放当前的dialog
		if (currentStep != null) {
			f(currentStep);
			// The removed step is released here, so it must not be reused.
			currentStep.release();
		}

		// 激活最上层的子节点
		int cur = T();
		if (cur > 0) {
			// The child at index T() − 1 becomes current, or null when T() is 0; it is cast, so
			// every child must be a GuideView.
			currentStep = (GuideView) j(cur - 1);
		} else {
			currentStep = null;
		}
	}

}
