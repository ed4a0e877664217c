/*
 * An element that keeps swinging back and forth once initialised, and shows a toast when its
 * btnShare child is touched.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.modifier.ai;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.u;

public class ShareBox extends UIElement {

	public ShareBox() {
		super();
	}
	
	@Override
	public void onInit() {
		super.onInit();
		
		// The sequence runs one step from -10 to 10 and a second from 10 back to -10. Looping it
		// makes the motion continuous with no jump between cycles.
		addModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ai(1.5f, -10, 10, u.a()),
				new ai(1.5f, 10, -10, u.a()))));

		((PulseHighlight) this.getChild("btnShare")).addListener(this);
	}
	
	@Override
	public void onTouch(PulseHighlight button, TouchEvent event) {
		// Only btnShare is registered here, but the name is still checked before the toast is
		// shown.
		if (button.name.equals("btnShare")) {
			EngineManager.getInstance().showToast("测试分享");
		}
	}

}
