/*
 * Builds and runs one level scene. It creates a GameLevelState for the given LevelInfo, then
 * stacks the background, the track parsed from the level's trackUIJson, the KitManager, the doors
 * and the ends layer. Each frame it updates its children and then the game with a clamped dt, and
 * it forwards touches to the game. Event 20114, through SpawnKitListener, throws the finished kits
 * across the screen and then ends the level.
 */
package cn.bravelin.p2.game.view.level;

import android.view.KeyEvent;
import android.widget.Toast;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.action.UtilAction;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UIParticleSystem;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.clawmachine.config.TextStrings;
import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.view.level.kits.KitManager;
import cn.bravelin.p2.game.view.level.kits.ToyKitView;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo2.LevelInfo;
import cn.bravelin.p2.ui.PopupManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelLayer extends UIElement {

	private EventListener listener;

	private GameLevelState 	game;
	private KitManager 		kits;
	
	/**单位毫秒*/
	private long                lastBackPressTime   = 0;

	public LevelLayer(LevelInfo levelInfo) {
		listener = new SpawnKitListener(this);
		
		OInfoLevel        level = DataCenter.instance.getLevelInfo(levelInfo.levelId);

		game = new GameLevelState();
		// The level is loaded before the child views are built, because EndsLayer's constructor
		// reads lanes and dragger from GameLevelState.instance.
		game.loadLevel(levelInfo);
		
		c(new BackgroundLayer(level.sceneId));

		TrackView      track = null;

		try {
			JSONObject js = new JSONObject(level.trackUIJson);

			track = new TrackView(js.getJSONObject("Track"));

			c(track);
		} catch (JSONException e) {
			// If trackUIJson has no Track object, track stays null and is still passed to DoorView
			// and EndsLayer below.
			LogUtil.log("GameLayer::initUIGame>>" + e);
		}

		kits = new KitManager(game);
		c(kits);
		
		c(new DoorView(track));

		c(new EndsLayer(track));
		
		EventDispatcher.addListener(20114, listener);
	}
	
	final void spawnKits() {
		UIElement container = new UIElement();
		c(container);
		
		// At most 20 finished kits are thrown; for example, 35 done kits yield 20 views.
		int count = Math.min(20, game.doneKits.size());
		Item it;
		JSONObject action;
		
		float delay = 0.0f;
		float end = 0.0f;
		float height;
		
		float to;
		float duration = 0.8f;
		
		float offset = 0.1f;
		
		float x;
		float y;
		int startX = 480;
		int startY = 640;
		
		for(int i=0; i<count; i++){
			it = game.doneKits.get(i);
			it.active = true;
			it.hint = 0;
			
			ToyKitView v = new ToyKitView(it);
			container.c(v);
			v.c(startX,startY);
			
			// 0.2 - 0.8
			x = 960 * (0.2f + (float)Math.random()*0.6f);
			y = 540 * (0.4f + (float)Math.random()*0.5f);
			
			// Worked example: a target y of 300 gives a height of 300 - 640 - 300 = -640 and a toY
			// of -340.
			height = y - startY - 300;
			to = x - startX;
			y = y - startY;
			
			// Each kit waits 0.1 s longer than the one before. Once 0.1 * i exceeds 0.7, the delay
			// is instead a random value below 0.7.
			delay = offset * i;
			if(delay>0.7f)
				delay = 0.7f * (float)Math.random();
			
			// Jump 的时长由 "time" 决定 (1 秒)
			end = Math.max(end, delay + 1.0f);
			
			// The action is JSON text run by UtilAction: it waits, jumps once by the computed
			// offsets, then fires a CallFunc with the complete event.
			String json = "{\"type\":\"Sequence\",\"list\":[\n" +
				"\t{\"type\":\"DelayTime\",\"duration\":"+delay+"},\n" +
				"\t{\"once\":true,\"type\":\"Jump\",\"duration\":"+duration+",\"toHeight\":" + height + ",\"toX\":"+to+",\"toY\":"+y+",\"time\":1},\n" +
				"{\"type\":\"CallFunc\",\"event\":\"complete\"}]}";
			
			try {
				action = new JSONObject(json);
				
				UtilAction.runAction(v, action);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		// end is the latest delay plus one second, so the value given here is 0.2 past that. For
		// example, a largest delay of 0.7 gives 1.9.
		container.a(new org.andengine.entity.modifier.h(end+0.2f,new KitThrowListener(this)));
		
		UIParticleSystem effect = new UIParticleSystem(480.0f, 378.0f, "winStar", 0.0f);
		c(effect);
	}

	/**
	 * 注册道具并播放关卡背景音乐
	 */
	public void startMusic() {
		kits.register();
		SoundManager.getInstance().playMusic("bravelin/music/bg2.mp3");
	}

	@Override
	public void release() {
		EventDispatcher.removeListener(20114, listener);
		
		kits = null;

		game.release();
		game = null;

		super.release();
	}

	public boolean onSceneTouch(org.andengine.input.touch.a pSceneTouchEvent) {
		return game.onTouch(pSceneTouchEvent);
	}

	@Override
	protected void onUpdate(float dt) {
		// dt is capped at one second so a long stall cannot advance the game by one huge step.
		dt = Math.min(dt, 1f);

		super.onUpdate(dt);

		game.update(dt);
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		
		if (PopupManager.getInstance().getCurrentWindow() == null) {

			// The first press, or any press two seconds or more after the last one, only shows a
			// toast and records the time. A second press within 2000 ms finishes the level. With a
			// popup window open nothing happens, and false is returned either way.
			long now = System.currentTimeMillis();
	
			if(now - lastBackPressTime >= 2 * 1000){
				Toast.makeText(AssetCache.activity, TextStrings.passThrough("再按一次结束关卡挑战"), Toast.LENGTH_SHORT).show();
				lastBackPressTime = now;
			}
			else {
				game.finishLevel();
			}
			
		}
		
		return false;
	}
}
