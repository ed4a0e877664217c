/*
 * Loads the scene background image hub_bg_<sceneId>.png from AssetCache, wraps it in an engine
 * sprite placed at the origin, and adds that sprite to this element.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.ui.UIElement;

public class BackgroundLayer extends UIElement {
	
	public BackgroundLayer(int sceneId) {
		org.andengine.util.texturepack.j texture = (org.andengine.util.texturepack.j)AssetCache.get("hub_bg_"+sceneId+".png");
		texture.b(960.0f,540.0f);
		org.andengine.entity.sprite.i bg = new org.andengine.entity.sprite.i(0.0f, 0.0f, texture, AssetCache.activity.p());
		
		if(texture.r()){
			bg.c(bg.w()+texture.s(), bg.x()+texture.t());
		}
		
		c(bg);
	}

}
