/*
 * Holds one LoadingLayer while shown: show creates it, hide releases and drops it, and setStatus
 * forwards only while it exists.
 */
package cn.bravelin.loading;

import org.andengine.entity.scene.f;

public class LoadingScene extends f {

	private LoadingLayer layer;

	public void show() {
		layer = new LoadingLayer();
		c(layer);
	}

	public void hide() {
		if (layer != null) {
			layer.release();
			layer = null;
		}
	}
	
	public void setStatus(String message, int progress) {
		if (layer != null) {
			layer.setStatus(message, progress);
		}
	}

}
