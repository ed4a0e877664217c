/*
 * Tracks which numbered guide steps are done, keeping a JSON object of step_N flags saved under
 * the "fte" shared-storage key. Scenes call tryStartStep, which makes a step current and
 * dispatches EVENT_STEP_STARTED when the step is unfinished and canTrigger allows it. Later they
 * call finishStep with the same id to record it. finishStep and refreshStep both dispatch
 * EVENT_STEP_CHANGED with the current step, which is zero after a successful finish. Callers reach
 * the manager through the static instance field.
 */
package cn.bravelin.p2.ui.fte;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.constant.StatKeys;
import cn.bravelin.p2.model.vo2.MapIconEntry;

import com.celtgame.sdk.CeltAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class FteManager {

	public final static int STEP_4 = 4;
	public final static int STEP_5 = 5;
	public final static int STEP_6 = 6;
	public final static int STEP_7 = 7;
	public final static int STEP_8 = 8;
	public final static int STEP_9 = 9;
	public final static int STEP_10 = 10;
	public final static int STEP_11 = 11;
	public final static int STEP_12 = 12;

	public final static int EVENT_STEP_STARTED = 10001;
	public final static int EVENT_STEP_CHANGED = 10002;
	public final static int EVENT_1001 = 1001;

	public static boolean enabled = false;

	public static FteManager instance;

	private int currentStep;

	private JSONObject stepData;

	public FteManager() {
		// A null or empty saved string starts from an empty JSON object.
		String fte = SharedObject.getString("fte");
		try {
			if (fte != null && fte.length() > 0) {
				stepData = new JSONObject(fte);
			} else {
				stepData = new JSONObject();
			}
		} catch (JSONException ex) {
			LogUtil.log("FTE2::" + ex);
		}
	}

	public void reset() {
	}

	public boolean isFinish(int stepId) {
		boolean finished = false;
		try {
			// getBoolean throws when the key is absent, so a step never finished reads as false
			// through the catch.
			finished = stepData.getBoolean("step_" + stepId);
		} catch (JSONException ex) {
			LogUtil.log("FTE2::isFinish" + ex);
		}
		return finished;
	}

	public boolean tryStartStep(int stepId) {
		if (!isFinish(stepId) && canTrigger(stepId)) {
			currentStep = stepId;
			EventDispatcher.dispatchEvent(EVENT_STEP_STARTED, stepId);
			return true;
		}
		return false;
	}

	/**
	 * STEP_5 needs two things: the first map icon must be hidden, and the medal count for its toy
	 * quality must reach needNum (needNum 3 with 4 medals allows it). STEP_12 needs step_11
	 * already recorded. Every other id is allowed.
	 */
	private boolean canTrigger(int stepId) {
		boolean allowed = false;
		DataCenter dataCenter = DataCenter.instance;
		MapIconEntry firstIcon;
		switch (stepId) {
		case STEP_5:
			firstIcon = dataCenter.getMapIcons().get(0);
			allowed = !firstIcon.visible && (firstIcon.icon.needNum <= dataCenter
					.getMedalCount(firstIcon.icon.toyQuality));
			break;
		case STEP_12:
			allowed = stepData.has("step_" + STEP_11);
			break;
		default:
			allowed = true;
			break;
		}
		return allowed;
	}

	public void finishStep(int stepId) {
		LogUtil.log("finish: " + stepId + " " + currentStep);
		// A mismatched id changes nothing but still dispatches EVENT_STEP_CHANGED. Only steps 5
		// and above are saved and sent as a stat event; lower steps just clear currentStep.
		if (stepId == currentStep) {
			if (stepId >= STEP_5) {
				try {
					stepData.put("step_" + stepId, true);
					// The whole object is reserialised and stored on each finish, so a later
					// FteManager built from the stored string sees the flag.
					SharedObject.putString("fte", stepData.toString());
					CeltAgent.getInstance().onEvent(
							StatKeys.fteLevelPrefix + currentStep);
				} catch (JSONException ex) {
					LogUtil.log("FTE2::finish" + ex);
				}
			}
			
			currentStep = 0;
		}
		EventDispatcher.dispatchEvent(EVENT_STEP_CHANGED, currentStep);
	}
	
	public void refreshStep() {
		EventDispatcher.dispatchEvent(EVENT_STEP_CHANGED, currentStep);
	}
}
