/*
 * Top-level game scene that swaps the map, collect and level views on the five SHOW_ events and
 * keeps the popup manager's current popup and dialog matched to the view on show. setUp builds the
 * layers, shows the map and registers one listener for all five codes; tearDown unregisters it
 * before releasing and nulling the layers. The map and collect views are kept together and
 * swapped, while entering a level releases both, and the result and start handlers build a fresh
 * view. Key presses are offered to UIElement children from the top down before confirmExit is
 * called.
 */
package cn.bravelin.p2.game;

import android.view.KeyEvent;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.p2.constant.EventCodes;
import cn.bravelin.p2.game.view.collect.CollectView;
import cn.bravelin.p2.game.view.level.LevelLayer;
import cn.bravelin.p2.game.view.map.MapView;
import cn.bravelin.p2.guide.GuideManager;
import cn.bravelin.p2.guide.core.GuideEvent;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo2.GameResult;
import cn.bravelin.p2.model.vo2.LevelInfo;
import cn.bravelin.p2.ui.ExitAlertWindow;
import cn.bravelin.p2.ui.HubWindow;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.TimedPopWindow;
import cn.bravelin.p2.ui.WelcomeWindow;
import cn.bravelin.p2.ui.challenge.ChallengeStartPopup;
import cn.bravelin.p2.ui.hub.HubCollectScene;
import cn.bravelin.p2.ui.hub.HubLevelScene;
import cn.bravelin.p2.ui.hub.HubMapScene;
import cn.bravelin.p2.ui.start.WinStartPanel;

import com.celtgame.sdk.CeltAgent;

import org.andengine.entity.modifier.y;
import org.andengine.entity.scene.f;

public class GameScene extends f {

    /**
     * Parent of the map, collect and level views; each show method hands its new view to it.
     */
    private UIElement overlayLayer;

    // UI
    private PopupManager popupManager;

    // 新手导航
    private GuideManager guideLayer;

    // 图鉴
    private MapView mapView;

    // 合集
    private CollectView collectView;

    // 关卡
    LevelLayer levelView;

    /**
     * Set at the end of setUp; until then onKeyDown returns true and passes keys to no child.
     */
    private boolean initialized;

    // 事件监听
    private EventListener eventListener = new GameEventListener(this);

    public GameScene() {
        this.au();
    }

    /**
     * Must run before any show method or key handling, since those use popupManager and
     * overlayLayer.
     */
    public void setUp() {
        a(new SceneTouchHandler(this));

        overlayLayer = new UIElement();
        this.a(0, overlayLayer);

        //底部，顶部覆盖元素
        popupManager = PopupManager.getInstance();
        this.c(popupManager);

        //教程在顶层,避免被其他层覆盖,阻挡操作
        guideLayer = new GuideManager();
        this.c(guideLayer);

        // 图鉴
        mapView = new MapView();
        mapView.setUp();
        overlayLayer.a(0, mapView);
        popupManager.setCurrentPopup(new HubMapScene());
        popupManager.setCurrentDialog(new HubWindow());

        if (!DataCenter.instance.user.hasWatchWelcome) {
            popupManager.showWindow(new WelcomeWindow(), null);
        }

        // 监听事件
        EventDispatcher.addListener(EventCodes.SHOW_COLLECT, eventListener);
        EventDispatcher.addListener(EventCodes.SHOW_MAP, eventListener);
        EventDispatcher.addListener(EventCodes.SHOW_LEVEL, eventListener);
        EventDispatcher.addListener(EventCodes.SHOW_RESULT, eventListener);
        EventDispatcher.addListener(EventCodes.SHOW_START, eventListener);

        // Set last, so keys are handled only once every layer exists.
        initialized = true;
    }

    /**
     * Listeners are removed first because every show method dereferences the popup manager and
     * overlay layer that are nulled below.
     */
    public void tearDown() {
        EventDispatcher.removeListener(EventCodes.SHOW_COLLECT, eventListener);
        EventDispatcher.removeListener(EventCodes.SHOW_MAP, eventListener);
        EventDispatcher.removeListener(EventCodes.SHOW_LEVEL, eventListener);
        EventDispatcher.removeListener(EventCodes.SHOW_RESULT, eventListener);
        EventDispatcher.removeListener(EventCodes.SHOW_START, eventListener);

        if (guideLayer != null) {
            guideLayer.release();
            guideLayer = null;
        }
        if (popupManager != null) {
            popupManager.release();
            popupManager = null;
        }

        if (overlayLayer != null) {
            overlayLayer.release();
            overlayLayer = null;
        }
        // Only references are dropped here; these views get no release call of their own.
        mapView = null;
        collectView = null;
        levelView = null;
    }

    /**
     * Switches from the map to the collect view, building the collect view on first use. The
     * dialog is cleared because HubWindow is set only alongside the map view.
     */
    final void showCollect() {
        popupManager.clearCurrentDialog();
        popupManager.clearCurrentPopup();

        if (collectView == null) {
            collectView = new CollectView();
            collectView.setUp(null);
            overlayLayer.c(collectView);
            // -540 matches the value showMap passes for the collect view when swapping it out.
            collectView.g(-540F);
        }
        popupManager.setCurrentPopup(new HubCollectScene());
        mapView.ac();
        collectView.ac();
        mapView.c(true);
        collectView.c(true);
        // 切换
        mapView.a(new y(0.7F, mapView.x(), 540F, org.andengine.util.modifier.ease.l.a()));
        collectView.a(new y(0.7F, collectView.x(), 0F, org.andengine.util.modifier.ease.l.a()));

    }

    /**
     * Switches back from the collect view, rebuilding the map view if a level released it, and
     * restores the map's popup and dialog. collectView must exist here, as it does after
     * showCollect.
     */
    final void showMap() {
        popupManager.clearCurrentPopup();

        if (mapView == null) {
            mapView = new MapView();
            mapView.setUp();
            overlayLayer.c(mapView);
            // 540 matches the value showCollect passes for the map view.
            mapView.g(540F);
        }
        popupManager.setCurrentPopup(new HubMapScene());
        popupManager.setCurrentDialog(new HubWindow());
        mapView.ac();
        collectView.ac();
        // 切换
        mapView.a(new y(0.7F, mapView.x(), 0F, org.andengine.util.modifier.ease.l.a()));
        collectView.a(new y(0.7F, collectView.x(), -540F, org.andengine.util.modifier.ease.l.a()));
    }

    /**
     * Releases any map, collect or previous level view before building the level, so only the
     * level view is held during play. It then starts the level's music, sets the level hub popup
     * and shows the timed window.
     */
    void showLevel(LevelInfo levelInfo) {
        popupManager.clearCurrentDialog();
        popupManager.closeWindow();
        popupManager.clearCurrentPopup();

        if (mapView != null) {
            mapView.release();
            mapView = null;
        }
        if (collectView != null) {
            collectView.release();
            collectView = null;
        }
        if (levelView != null) {
            levelView.release();
            levelView = null;
        }

        levelView = new LevelLayer(levelInfo);
        levelView.startMusic();
        overlayLayer.c(levelView);
        popupManager.setCurrentPopup(new HubLevelScene(levelInfo));
        popupManager.showWindow(new TimedPopWindow(), null);

        // Tells GuideEvent.EVENT_START listeners which level began, passing the level id boxed as
        // an Integer.
        EventDispatcher.dispatchEvent(GuideEvent.EVENT_START, Integer.valueOf(levelInfo.levelId));
    }

    /**
     * Leaves the level and builds exactly one view. The collect view, set up with the result, is
     * built only for a won level of type 53 that has a bonus; otherwise a fresh map view is built
     * with its hub popup and dialog.
     */
    void showResult(GameResult result) {
        popupManager.closeWindow();
        popupManager.clearCurrentPopup();
        if (levelView != null) {
            levelView.release();
            levelView = null;
        }
        // For example, a won type-53 result without a bonus, or a lost one, still returns to the
        // map.
        if (result.win && result.hasBonus && result.levelType == 53) {
            collectView = new CollectView();
            collectView.setUp(result);
            overlayLayer.c(collectView);
            popupManager.setCurrentPopup(new HubCollectScene());
        } else {
            // showLevel released and nulled both views, so a new one is built here rather than
            // reused.
            mapView = new MapView();
            mapView.setUp();
            overlayLayer.c(mapView);
            popupManager.setCurrentPopup(new HubMapScene());
            popupManager.setCurrentDialog(new HubWindow());

        }

    }

    /**
     * Rebuilds the map view as showResult's map branch does, but sets no hub popup or dialog; a
     * start panel for result.level is shown on top instead.
     */
    void showStart(GameResult result) {
        popupManager.closeWindow();
        popupManager.clearCurrentPopup();
        if (levelView != null) {
            levelView.release();
            levelView = null;
        }

        mapView = new MapView();
        mapView.setUp();
        overlayLayer.c(mapView);

        // Level type 54 gets ChallengeStartPopup, and any other type gets WinStartPanel, both with
        // the flag true.
        if (result.levelType == 54) {
            popupManager.showPopup(new ChallengeStartPopup(result.level, true));
        } else {
            popupManager.showPopup(new WinStartPanel(result.level, true));
        }

    }

    /**
     * After the superclass step, a pending exit request is consumed by clearing the static
     * ExitAlertWindow.exitShown flag. A new ExitAlertWindow is passed to c only when a top child
     * exists and is not already one, so repeated requests do not stack windows.
     */
    @Override
    protected void a(float dt) {
        super.a(dt);
        if (ExitAlertWindow.exitShown) {
            ExitAlertWindow.exitShown = false;
            // 最上层的子元素
            org.andengine.entity.c exit = j(T() - 1);
            if (exit != null && false == (exit instanceof ExitAlertWindow)) {
                // 用户确认退出对话框
                c(new ExitAlertWindow());
            }
        }
    }

    /**
     * Before setUp finishes, this returns true without touching children. Otherwise UIElement
     * entries of F are asked from the end down, and non-UIElement entries are skipped. The first
     * one returning false ends the walk with false, so confirmExit is not called. If F is null or
     * every UIElement returns true, confirmExit runs.
     */
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        if (false == initialized) {
            return true;
        }
        if (F != null) {
            // 后出现在顶部的界面子元素有优先按键响应权
            for (int i = F.size() - 1; i >= 0; i--) {
                org.andengine.entity.c entry = F.get(i);
                if (entry instanceof UIElement) {
                    boolean ret = ((UIElement) entry).onKeyDown(keyCode, event);
                    if (false == ret) {
                        return false;
                    }
                }
            }
        }
        CeltAgent.getInstance().confirmExit();
        // 告知父组件继续处理按键事件
        return false;
    }

}
