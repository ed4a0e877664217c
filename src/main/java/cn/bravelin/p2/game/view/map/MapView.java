/*
 * Builds the scrolling level map from stacked layers. setUp, which must follow construction,
 * restores the saved scroll, creates one node per level, binds their states, scrolls to the
 * current level and registers for events 2002 and 2003. MapHandler turns those events into icon
 * and level refreshes, and onTouch opens panels from node buttons. release unregisters and writes
 * the scroll position back to the user map data for the next setUp.
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIParticleSystem;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo.OPoint;
import cn.bravelin.p2.model.vo2.MapLevelEntry;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.UnlockMapWindow;
import cn.bravelin.p2.ui.start.WinStartPanel;

import java.util.ArrayList;

public class MapView extends MapScrollLayer {

	private MapLayerBase backgroundLayer = new MapLayerBase();

	private MapLayerBase levelLayer = new MapLayerBase();
	MapIconLayer iconLayer = new MapIconLayer();
	private MapEffectLayer effectLayer = new MapEffectLayer();

	private MapCloudLayer cloudLayer = new MapCloudLayer();

	private EventListener handler = new MapHandler(this);
	private boolean needsRefresh = false;

	/**
	 * Entry i matches entry i of DataCenter's level list; refreshLevelStates depends on this
	 * pairing.
	 */
	private ArrayList<MapItemView> levelNodes;

	public MapView() {
		// 添加所有显示层
		content.c(backgroundLayer);
		content.c(new MapFooterLayer());
		content.c(iconLayer);
		content.c(new AirshipLayer());
		content.c(levelLayer);
		content.c(effectLayer);
		content.c(cloudLayer);
	}

	public void setUp() {
		// 初始化视图位置 (之后 buildLevelNodes 滚动到当前关卡)
		setContentX(DataCenter.instance.user.map.x);
		// 初始化地图配置
		buildLevelNodes();
		// 初始化滚动数据
		setHorizontalBounds(5760, 540, 960, 540);
		// 背景
		addBackgrounds();
		// 天气效果
		startSnowRain();
		// 添加监听
		EventDispatcher.addListener(2002, handler);
		EventDispatcher.addListener(2003, handler);

		// Background music starts only once the welcome has been watched.
		if (DataCenter.instance.user.hasWatchWelcome) {
			SoundManager.getInstance().playMusic("bravelin/music/bg.mp3");
		}

		registerListeners();
	}

	// 背景图片，每段上下两张
	private void addBackgrounds() {
		// Six segments, each with an upper image at y 0 and a lower one at y 509, placed 960
		// apart; 6 × 960 = 5760 matches the first setHorizontalBounds argument.
		for (int i = 0; i < 6; i++) {
			org.andengine.util.texturepack.j texture1 = (org.andengine.util.texturepack.j) AssetCache.get("bg_" + i + "_0" + ".png");
			org.andengine.entity.sprite.i no1 = new org.andengine.entity.sprite.i(i * 960, 0, texture1, AssetCache.activity.p());
			if (texture1.r()) {
				no1.c(no1.w() + texture1.s(), no1.x() + texture1.t());
			}
			backgroundLayer.c(no1);

			org.andengine.util.texturepack.j texture2 = (org.andengine.util.texturepack.j) AssetCache.get("bg_" + i + "_1" + ".png");
			org.andengine.entity.sprite.i no2 = new org.andengine.entity.sprite.i(i * 960, 509, texture2, AssetCache.activity.p());
			if (texture2.r()) {
				no2.c(no2.w() + texture2.s(), no2.x() + texture2.t());
			}
			backgroundLayer.c(no2);
		}
	}

	// 初始化节点
	private void buildLevelNodes() {
		levelNodes = new ArrayList<>();
		ArrayList<MapLevelEntry> list = DataCenter.instance.getLevelList();
		int count = list.size();
		for (int i = 0; i < count; i++) {
			MapLevelEntry data = list.get(i);
			// A node is built as a boss node when the level's bossToyId is positive.
			MapItemView view = new MapItemView(data.bossToyId > 0);
			OPoint point = DataCenter.instance.getMapPoint(data.levelId);
			view.c(point.x, point.y);
			((PulseHighlight) view.getChild("btn")).addListener(this);
			// Level ids ending in 1 (1, 11, 21…) also listen on their btnUnlock child.
			if (data.levelId % 10 == 1) {
				((PulseHighlight) view.getChild("btnUnlock")).addListener(this);
			}

			((PulseHighlight) view.getChild("btn")).clickSound = "bravelin/music/click_level.mp3";
			levelLayer.c(view);
			levelNodes.add(view);
		}
		// 层排序
		levelLayer.a(new LayerComparator(this));
		//初始化关卡
		refreshLevelStates();
		// 初始化位置
		scrollToCurrentLevel();
	}

	// 闯关自动移动
	private void scrollToCurrentLevel() {
		int level = DataCenter.instance.getCurrentLevelId();
		MapItemView view = findNodeByLevel(level);
		if (view != null) {
			// Centres the node by offset 480 and negates, then clamps to [-4800, 0], where 4800 =
			// 5760 − 960: w() 3000 gives -2520, w() 200 gives 280 which clamps to 0.
			float posx = view.w() - 480.0F;
			posx = 0 - posx;

			// 限制在地图范围内
			float left = 0;
			float right = 4800.0F;
			if (posx > left) {
				posx = left;
			} else if (posx < -right) {
				posx = -right;
			}
			content.f(posx);
		}
	}

	// 查找
	private MapItemView findNodeByLevel(int level) {
		// Returns the first node whose bound levelId matches, skipping nodes with no info, or null
		// when none does.
		MapItemView tmp = null;
		int count = levelNodes.size();
		for (int i = 0; i < count; i++) {
			MapItemView view = levelNodes.get(i);
			if (view.info != null && view.info.levelId == level) {
				tmp = view;
				break;
			}
		}
		return tmp;
	}

	// 关卡状态
	final void refreshLevelStates() {
		ArrayList<MapLevelEntry> list = DataCenter.instance.getLevelList();

		// Every node up to and including the first one in state 3 gets c(true), all later ones
		// c(false); states [1, 3, 2, 2] give true, true, false, false.
		int locked = 0;
		int count = list.size();
		for (int i = 0; i < count; i++) {
			MapLevelEntry data = list.get(i);
			// Assumes levelNodes has at least as many entries as the list; a longer level list
			// than at build time would throw.
			MapItemView view = levelNodes.get(i);
			view.bind(data);
			view.setArrowVisible(data.isCurrent);
			view.c(locked == 0);
			if (data.state == 3) {
				locked = 1;
			}
		}
	}

	// 启动下雨
	private void startSnowRain() {
		UIParticleSystem particle = new UIParticleSystem(1440.0F, 0, "snowRain", 0);
		effectLayer.c(particle);
	}

	@Override
	public void onTouch(PulseHighlight btn, org.andengine.input.touch.TouchEvent event) {
		if (btn.name.equals("btn")) {
			MapItemView view = (MapItemView) btn.getParent();
			switch (view.info.state) {
			case 1: {
				PopupManager.getInstance().showPopup(new WinStartPanel(view.info.levelId, false));
			}
				break;
			case 2: {
				EngineManager.getInstance().showToast("请先完成当前关卡");
			}
				break;
			}
		} else if (btn.name.equals("btnUnlock")) {
			PopupManager.getInstance().showPopup(new UnlockMapWindow());
		}
	}

	@Override
	protected void onUpdate(float deltaT) {
		super.onUpdate(deltaT);

		// A set flag causes one refresh, then clears so the next frame skips it.
		if (needsRefresh) {// 更新关卡
			needsRefresh = false;
			refreshLevelStates();
		}
	}

	@Override
	public void release() {
		backgroundLayer = null;
		levelLayer = null;
		effectLayer = null;
		iconLayer = null;
		cloudLayer = null;
		levelNodes.clear();
		levelNodes = null;
		EventDispatcher.removeListener(2002, handler);
		EventDispatcher.removeListener(2003, handler);
		// Rounded position is what setUp later passes to setContentX.
		DataCenter.instance.user.map.x = Math.round(content.w());
		super.release();
	}

}
