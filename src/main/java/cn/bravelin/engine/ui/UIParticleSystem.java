/*
 * Wraps a particle system loaded from the path pathPrefix + plist name + ".plist". The name and
 * delay come from the constructor or from JSON. onInit raises the delay to at least 0.1 and, when
 * a name is set, adds a modifier carrying that delay and a UIParticleLoopListener whose callback
 * calls setPlist.
 */
package cn.bravelin.engine.ui;

import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.particle.ParticleEmitterLoader;
import cn.bravelin.engine.utils.LogUtil;

/**
 * 粒子系统。 
 * 需要指定plist文件。
 */ 
public class UIParticleSystem extends UIElement {

	/**
	 * Static, so a change affects later loads in every instance.
	 */
	public static String pathPrefix = "";
	protected String plistName;
	protected float delay;
	private org.andengine.entity.particle2.g<org.andengine.entity.c> particleSystem;

	public UIParticleSystem() {
	}

	/**
	 * This constructor loads at once and stores the delay as given, without the 0.1 minimum that
	 * onInit applies.
	 */
	public UIParticleSystem(float x, float y, String plist, float delay) {
		setPosition(x, y);
		setPlist(plist, delay);
	}

	public void initWithJson(JSONObject json) {
		try {
			this.plistName = json.getString("plist");
			this.delay = (float) json.getDouble("delay");
		} catch (JSONException e) {
			LogUtil.log("UIParticleSystem::initWithJson>>" + e);
		}
		super.setupWithJson(json, null);
	}

	@Override
	public void onInit() {
		super.onInit();
		this.delay = Math.max(0.1f, this.delay);
		// A null or empty name adds no modifier.
		if (this.plistName != null && !"".equals(this.plistName))
			this.addModifier(new org.andengine.entity.modifier.h(this.delay, new UIParticleLoopListener(this)));
	}

	/**
	 *在不指定持续时间的情况下播放效果。 
	 */ 
	public void setPlist(String plist) {
		setPlist(plist, this.delay);
	}

	/**
	 * 在指定持续时间的情况下播放效果。
	 */
	public void setPlist(String plist, float delay) {
		this.plistName = plist;
		this.delay = delay;
		// Each call creates a new system and replaces the previous reference. Example: prefix
		// "fx/" and name "fire" load "fx/fire.plist".
		particleSystem = ParticleEmitterLoader.create(AssetCache.activity, pathPrefix + plist + ".plist", 0, 0, this);
	}

	/**
	 * 设置是否发射粒子。
	 * @param emitting true为发射。
	 */
	public void setEmitting(boolean emitting) {
		// Has no effect until a system has been loaded.
		if (particleSystem != null)
			particleSystem.p = emitting;
	}

	@Override
	public void release() {
		this.particleSystem = null;
		super.release();
	}
	
}
