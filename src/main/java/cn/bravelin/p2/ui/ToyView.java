/*
 * Render element for one owned toy. It looks up the "Toy_<model>" layout in bravelin/game.json,
 * rewrites every Image node's src and name to a per-toy name, then builds from the rewritten JSON.
 * After init, refreshToyFrames uses those same names to find the kit frames and set each one's
 * alpha from kitFlags and the toy state.
 */
package cn.bravelin.p2.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.vo2.UserToyInfo;

/**
 * 娃娃渲染对象
 *
 */
public class ToyView extends UIElement {

	public UserToyInfo toyInfo;
	private String namePrefix;
	private int frameCount;

	public ToyView(UserToyInfo info) {
		this.toyInfo = info;
		// There is one kit frame per kitFlags entry, numbered 0 to length-1.
		this.frameCount = info.kitFlags.length;
		this.namePrefix = "toy_" + info.toyModel + "_";
		try {
			JSONObject json = ((JSONObject)AssetCache.get("bravelin/game.json"))
					.getJSONObject("Toy_" + info.toyModel);
			// The paths must be rewritten before setupWithJson so the children are created under
			// the names that refreshToyFrames looks up; a JSONException skips setup entirely.
			this.replaceImagePaths(json);
			this.setupWithJson(json, null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInit() {
		super.onInit();
		this.refreshToyFrames();
	}

	/**
	 * 显示道具框
	 */
	public void refreshToyFrames() {
		// The "_100" child is hidden in every case.
		this.getChild(this.namePrefix + this.toyInfo.id + "_100").setVisible(false);
		for (int i = 0; i < this.frameCount; i++) {
			// A frame is opaque when its flag is positive or when the toy state is 44, and
			// transparent otherwise. For example, kitFlags {1,0,2} with another state gives alphas
			// 1, 0, 1.
			if (this.toyInfo.kitFlags[i] > 0 || this.toyInfo.state == 44)
				this.getChild(this.namePrefix + this.toyInfo.id + "_" + i).setAlpha(1f);
			else
				this.getChild(this.namePrefix + this.toyInfo.id + "_" + i).setAlpha(0f);
		}
	}

	/**
	 * 替换Sprite素材路径
	 */
	private void replaceImagePaths(JSONObject json) {
		try {
			JSONArray children = json.getJSONArray("children");
			if (children != null) {
				// Descends through nested "children" arrays. A non-Image node with no such array
				// throws inside getJSONArray, and that exception is caught and logged, which ends
				// that branch.
				int count = children.length();
				for (int i = 0; i < count; i++) {
					JSONObject obj = children.getJSONObject(i);
					if (obj.getString("type").equals("Image")) {
						String src = obj.getString("src");
						// Keeps the suffix from the last underscore. For example, model 3, id 7
						// and src "kit_2" give "toy_3_7_2".
						String path = this.namePrefix + this.toyInfo.id
								+ src.substring(src.lastIndexOf("_"));
						obj.put("src", path);
						obj.put("name", path);
					} else {
						this.replaceImagePaths(obj);
					}
				}
			}
		} catch (JSONException e) {
			// An exception also stops the remaining siblings of this level from being rewritten.
			LogUtil.log("CpCollectToy::replaceKitJson>>" + e);
		}
	}

	/**
	 * 销毁渲染资源
	 */
	@Override
	public void release() {
		this.toyInfo = null;
		super.release();
	}
}
