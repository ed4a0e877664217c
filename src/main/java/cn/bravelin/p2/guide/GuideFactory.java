/*
 * Builds the guide chain for a guide id. createGuide picks a builder by id; each builder fills a
 * map from step number to step class and hands it, with a leading step, to buildGuide. buildGuide
 * loads the guide's FTE rows as GuideVo entries and lets GuideChain.loadSteps combine them with
 * the map. Ids without a case yield null, which GuideManager checks before starting.
 */
package cn.bravelin.p2.guide;

import cn.bravelin.p2.guide.core.BaseGuideStep;
import cn.bravelin.p2.guide.core.GuideChain;
import cn.bravelin.p2.guide.core.GuideVo;
import cn.bravelin.p2.guide.level.DisableFirstUnitStep;
import cn.bravelin.p2.guide.level.EventWaitStep;
import cn.bravelin.p2.guide.level.FiveTargetsStep;
import cn.bravelin.p2.guide.level.ItemCheckStep;
import cn.bravelin.p2.guide.level.LevelModeStep;
import cn.bravelin.p2.guide.level.ShowHintStep;
import cn.bravelin.p2.guide.level.ThreeTargetsStep;
import cn.bravelin.p2.guide.level.TimedHoldStep;
import cn.bravelin.p2.guide.level.TwoFormulaTargetsStep;
import cn.bravelin.p2.guide.level.TwoSlotTargetsStep;
import cn.bravelin.p2.guide.level.WaitFlagStep;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo.OInfoFTE;

import java.util.ArrayList;
import java.util.HashMap;

// 创建不同的引导，需要将所有的hashmap填入
public class GuideFactory {

	public static GuideFactory instance;

	/**
	 * Creates the shared instance on first call and returns it thereafter.
	 */
	public static GuideFactory getInstance() {
		if (instance == null) {
			instance = new GuideFactory();
		}
		return instance;
	}

	/**
	 * Only ids 1, 3, 4, 5, 6, 8, 11, 13, 14, 19, 25 and 33 produce a chain; any other id returns
	 * null.
	 */
	public GuideChain createGuide(int guideId) {
		GuideChain chain = null;
		switch (guideId) {
		case 1: {
			chain = createStepGuide(guideId, 1);
		}
			break;
		// These ids share a chain with only the WaitFlagStep lead and no custom step classes.
		case 3:
		case 8:
		case 13:
		case 25:
		case 33: {
			chain = createSimpleGuide(guideId);
		}
			break;
		case 4: {
			chain = createBattleGuide(guideId, 8);
		}
			break;
		case 5: {
			chain = createSpecialGuide(guideId, 9);
		}
			break;
		case 6: {
			chain = createMoveGuide(guideId, 10);
		}
			break;
		case 11: {
			chain = createLevelGuide(guideId, 12);
		}
			break;
		case 14: {
			chain = createSpecialGuide(guideId, 15);
		}
			break;
		// Ids 5, 14 and 19 share one builder but key TwoFormulaTargetsStep at steps 9, 15 and 16.
		case 19: {
			chain = createSpecialGuide(guideId, 16);
		}
			break;
		}
		return chain;
	}

	// 四个连续步骤的引导
	private GuideChain createStepGuide(int guideId, int step) {
		HashMap<Integer, Class<? extends BaseGuideStep>> map = new HashMap<>();
		map.put(step++, TimedHoldStep.class);
		map.put(step++, TwoSlotTargetsStep.class);
		map.put(step++, FiveTargetsStep.class);
		map.put(step++, EventWaitStep.class);
		return buildGuide(guideId, new DisableFirstUnitStep(), map);
	}

	// 单个特定步骤的引导
	private GuideChain createMoveGuide(int guideId, int step) {
		HashMap<Integer, Class<? extends BaseGuideStep>> map = new HashMap<>();
		// For guide 6 this keys ItemCheckStep at 10.
		map.put(step++, ItemCheckStep.class);
		return buildGuide(guideId, new WaitFlagStep(), map);
	}

	// 没有特定步骤的引导
	private GuideChain createSimpleGuide(int guideId) {
		HashMap<Integer, Class<? extends BaseGuideStep>> map = new HashMap<>();
		return buildGuide(guideId, new WaitFlagStep(), map);
	}

	// 特定步骤位于给定编号的下一步
	private GuideChain createLevelGuide(int guideId, int step) {
		HashMap<Integer, Class<? extends BaseGuideStep>> map = new HashMap<>();
		// Pre-increment keys the class one past the argument: guide 11 passes 12, so LevelModeStep
		// lands on 13.
		map.put(++step, LevelModeStep.class);
		return buildGuide(guideId, new WaitFlagStep(), map);
	}

	private GuideChain createBattleGuide(int guideId, int step) {
		HashMap<Integer, Class<? extends BaseGuideStep>> map = new HashMap<>();
		// For guide 4 this keys ThreeTargetsStep at 8, after a ShowHintStep lead.
		map.put(step++, ThreeTargetsStep.class);
		return buildGuide(guideId, new ShowHintStep(), map);
	}

	private GuideChain createSpecialGuide(int guideId, int step) {
		HashMap<Integer, Class<? extends BaseGuideStep>> map = new HashMap<>();
		map.put(step++, TwoFormulaTargetsStep.class);
		return buildGuide(guideId, new WaitFlagStep(), map);
	}

	// 创建并加载所有的数据
	private GuideChain buildGuide(int guideId, BaseGuideStep firstStep, HashMap<Integer, Class<? extends BaseGuideStep>> map) {
		// Rows are loaded before any step is added; the lead step goes in first so it precedes
		// every loaded step.
		ArrayList<GuideVo> list = loadGuideVos(guideId);
		GuideChain chain = new GuideChain();
		if (firstStep != null) {
			chain.addStep(firstStep);
		}
		if (map != null) {
			chain.loadSteps(list, map);
		}
		return chain;
	}

	/**
	 * Copies each OInfoFTE into a fresh GuideVo by a serialize/unserialize round trip; no rows
	 * give an empty list.
	 */
	private ArrayList<GuideVo> loadGuideVos(int guideId) {
		ArrayList<OInfoFTE> array = DataCenter.instance.getFteGameList(guideId);
		ArrayList<GuideVo> guideVos = new ArrayList<>();
		for (int i = 0; i < array.size(); i++) {
			GuideVo vo = new GuideVo();
			vo.unserialize(array.get(i).serialize());
			guideVos.add(vo);
		}
		return guideVos;
	}

}
