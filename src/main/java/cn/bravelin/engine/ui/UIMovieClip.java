/*
 * Plays a frame animation with one sprite per frame. initWithJson builds each texture name by
 * replacing {0} in fileName with the frame index, adds one sprite child per frame and starts a
 * loop from frame 0. onUpdate steps frames by accumulated time, and showFrame passes true only to
 * the child whose index equals the frame, so child order must match frame order.
 */
package cn.bravelin.engine.ui;

import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.utils.LogUtil;

/**
 * 动画。 
 */ 
public class UIMovieClip extends UIElement {

	public float frameDuration;
	private boolean playing = false;
	private boolean stopAtEnd = false;
	private boolean reverse = false;
	private float elapsed = 0;
	
	/**
	 * 动画是否在播放中。
	 */
	public boolean isPlaying() {
		return playing;
	}
	
    public void initWithJson(JSONObject json) {
		playing = false;
		elapsed = 0;
		// A value of -1 ensures the first showFrame call passes its change check and updates every
		// child.
		currentFrame = -1;
		try {
			// Example: fps 12 gives about 0.083 s per frame.
			frameDuration = 1.0f / json.getInt("fps");
			totalFrames = json.getInt("totalFrames");
			int x = json.getInt("offsetX");
			int y = json.getInt("offsetY");
			for(int i = 0; i < totalFrames; i++ ) {
				org.andengine.util.texturepack.j texture = (org.andengine.util.texturepack.j) AssetCache.get(json.getString("fileName").replace("{0}", String.valueOf(i)) + ".png");
				org.andengine.entity.sprite.i sprite = new org.andengine.entity.sprite.i(x, y, texture, AssetCache.activity.p());
				if(texture.r())
					sprite.c( texture.s() + x, texture.t() + y);
				addChild(sprite);
			}
		} catch (JSONException e) {
			LogUtil.log("MovieClip::MovieClip>>" + e);
		}
		playFrom(0);
		super.setupWithJson(json, null);
		if (json.has("scale")) {
			try{
				for (int i = 0; i < getChildCount(); ++i) {
					this.getChildAt(i).e((float)json.getDouble("scale"), (float)json.getDouble("scale"));
				}
			} catch(JSONException e) {
				e.printStackTrace();
			}
		}
    }

	@Override
	protected void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);

		if (true == this.playing && true == this.isVisible()) {
			elapsed += secondsElapsed;
			// Only one frame advances per update; subtracting frameDuration carries the leftover
			// time forward. Example: 0.25 s elapsed against 0.1 steps one frame and keeps 0.15.
			if (elapsed > frameDuration) {
				if (reverse) {
					// In one-shot reverse mode, reaching frame 0 stops playback there; otherwise
					// the index wraps from 0 to totalFrames - 1.
					if (stopAtEnd && currentFrame == 0) {
						playing = false;
						elapsed = 0;
						showFrame(0);
					} else {
						elapsed -= frameDuration;
						showFrame((currentFrame - 1 + totalFrames) % totalFrames);
					}
				} else {
					// One-shot forward play stops on the last frame; looping play wraps to 0.
					if (stopAtEnd && currentFrame == totalFrames - 1) {
						playing = false;
						elapsed = 0;
						showFrame(totalFrames - 1);
					} else {
						elapsed -= frameDuration;
						showFrame((currentFrame + 1) % totalFrames);
					}
				}
			}
		}
	}

	public void playRandomFrame() {
		// Math.random() is below 1, so the index stays within 0..totalFrames-1.
		playFrom((int) (Math.random() * totalFrames));
    }
    
    public void playFrom(int frame) {
		reverse = false;
		stopAtEnd = false;
		playing = true;
		elapsed = 0;
		showFrame(frame);
    }
    
    /**
     * Leaves elapsed and direction as they are; each play method resets them.
     */
    public void stopAt(int frame) {
		playing = false;
		showFrame(frame);
    }
    
    public void playOnce(int frame) {
		reverse = false;
		stopAtEnd = true;
		playing = true;
		elapsed = 0;
		showFrame(frame);
    }
    
    public void playReverse(int frame) {
		reverse = true;
		stopAtEnd = false;
		playing = true;
		elapsed = 0;
		showFrame(frame);
    }
    
    public void playReverseOnce(int frame) {
		reverse = true;
		stopAtEnd = true;
		playing = true;
		elapsed = 0;
		showFrame(frame);
    }
    
    private void showFrame(int frame) {
    	// Asking for the frame already shown changes nothing.
    	if (currentFrame != frame) {
			currentFrame = frame;
			// 只显示当前帧
			int nCount = this.children.size();
			for (int i = 0; i < nCount; i++) {
				children.get(i).c(i == frame);
			}
    	}
    }
}
