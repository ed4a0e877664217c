/*
 * Builds an alarm marker from the "CpAlarm" + index entry of the cached bravelin/game.json and,
 * once initialised, starts its two movie clips half a cycle apart. EndsLayer creates one per End
 * marker and passes it, each frame, a value derived from laneIndex and the alarm controller.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UIMovieClip;
import cn.bravelin.engine.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmView extends UIElement {

	public int index;
	public int laneIndex;

	public AlarmView(int index, int laneIndex) {
		this.index = index;
		this.laneIndex = laneIndex;

		// A missing key or malformed JSON is only logged, and the constructor returns without
		// setupWithJson having run.
		try {
			JSONObject js = (JSONObject)AssetCache.get("bravelin/game.json");
			js = js.getJSONObject("CpAlarm" + index);
			setupWithJson(js, null);
		} catch (JSONException e) {
			LogUtil.log("CpAlarm::initWithJson>>CpAlarm" + index + " error: " + e);
		}
	}

	@Override
	public void onInit() {
		super.onInit();

		UIElement end = getChild("End" + index);
		if (end != null)
			end.c(false);

		UIMovieClip mc1 = (UIMovieClip)getChild("mc1");
		UIMovieClip mc2 = (UIMovieClip)getChild("mc2");

		mc1.playFrom(0);
		// Starting mc2 at totalFrames / 2 puts it half a cycle ahead of mc1. For example, a
		// 24-frame clip makes mc2 start at frame 12 while mc1 starts at 0.
		mc2.playFrom(mc2.totalFrames / 2);
	}
}
