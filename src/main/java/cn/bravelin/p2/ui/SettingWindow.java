/*
 * Settings popup with three toggles stored in SharedObject under the keys cn.bravelin.p2.music,
 * .sound and .effect. onShow shows each stored flag as button frame 0 for true and 1 for false,
 * plus a version label ending in gameModel.configVersion. Each toggle flips its stored value,
 * updates its button and applies the change at once.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.ui.PulseHighlight;

import org.andengine.input.touch.TouchEvent;

public class SettingWindow extends DimmedWindow {

	public SettingWindow() {
		loadLayout("bravelin/ui.json", "WinSetting");
	}

	@Override
	public void onShow() {
		super.onShow();
		getChild("btnMusic").setFrame(SharedObject.getBoolean("cn.bravelin.p2.music") ? 0 : 1);
		getChild("btnSound").setFrame(SharedObject.getBoolean("cn.bravelin.p2.sound") ? 0 : 1);
		getChild("btnEffect").setFrame(SharedObject.getBoolean("cn.bravelin.p2.effect") ? 0 : 1);
		setSelfLabel("txtVersion", org.andengine.util.system.b.c(AssetCache.activity) + "." + gameModel.configVersion);

		bindButton("btnMusic");
		bindButton("btnSound");
		bindButton("btnEffect");
		bindButton("btnClose");
	}

	@Override
	public void onTouch(PulseHighlight button, TouchEvent event) {
		super.onTouch(button, event);
		if (button.name.equals("btnMusic")) {
			// Each branch reads, inverts and writes the stored flag before setting the button, so
			// the frame matches what was persisted.
			boolean enabled = !SharedObject.getBoolean("cn.bravelin.p2.music");
			SharedObject.putBoolean("cn.bravelin.p2.music", enabled);
			getChild("btnMusic").setFrame(enabled ? 0 : 1);

			// update global music condition
			SoundManager.getInstance().setMusicVolume(enabled ? 0f : 1.0f);
		} else if (button.name.equals("btnSound")) {
			boolean enabled = !SharedObject.getBoolean("cn.bravelin.p2.sound");
			SharedObject.putBoolean("cn.bravelin.p2.sound", enabled);
			getChild("btnSound").setFrame(enabled ? 0 : 1);

			// update global sound condition
			SoundManager.getInstance().setSoundVolume(enabled ? 0f : 1.0f);
		} else if (button.name.equals("btnEffect")) {
			boolean enabled = !SharedObject.getBoolean("cn.bravelin.p2.effect");
			SharedObject.putBoolean("cn.bravelin.p2.effect", enabled);
			getChild("btnEffect").setFrame(enabled ? 0 : 1);
			// The effect flag is written straight into a static engine field rather than going
			// through SoundManager.
			org.andengine.entity.particle2.g.k = enabled;
		} else if (button.name.equals("btnClose")) {
			PopupManager.getInstance().hideWindow(this);
		}
	}
}
