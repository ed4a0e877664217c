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

	public final static int EVENT_10001 = 10001;
	public final static int EVENT_STEP_CHANGED = 10002;
	public final static int EVENT_1001 = 1001;

	public static boolean enabled = false;

	public static FteManager instance;

	private int currentStep;

	private JSONObject stepData;

	public FteManager() {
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
		boolean f = false;
		try {
			f = stepData.getBoolean("step_" + stepId);
		} catch (JSONException ex) {
			LogUtil.log("FTE2::isFinish" + ex);
		}
		return f;
	}

	public boolean isSkippable(int stepId) {
		if (!isFinish(stepId) && canTrigger(stepId)) {
			currentStep = stepId;
			EventDispatcher.dispatchEvent(EVENT_10001, stepId);
			return true;
		}
		return false;
	}

	private boolean canTrigger(int stepId) {
		boolean f = false;
		DataCenter dataCenter = DataCenter.instance;
		MapIconEntry mapIconEntry0;
		switch (stepId) {
		case 5:
			mapIconEntry0 = (MapIconEntry) dataCenter.getMapIcons().get(0);
			f = !mapIconEntry0.visible && (mapIconEntry0.icon.needNum <= dataCenter
					.getMedalCount(mapIconEntry0.icon.toyQuality));
			break;
		case 12:
			f = stepData.has("step_" + STEP_11);
			break;
		default:
			f = true;
			break;
		}
		return f;
	}

	public void finishStep(int stepId) {
		LogUtil.log("finish: " + stepId + " " + currentStep);
		if (stepId == currentStep) {
			if (stepId >= STEP_5) {
				try {
					stepData.put("step_" + stepId, true);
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
