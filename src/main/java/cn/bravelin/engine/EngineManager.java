/*
 * Keeps one lazily created manager that holds the activity, context, handler, engine, scene and
 * background set by the host, and a scale factor that fits the camera to the stage. Event-listener
 * calls are forwarded to an owned SimpleEventDispatcher, so initEventDispatcher must run before
 * any of them because that field starts null. The toast and the confirm dialog are posted to
 * AssetCache.activity's UI thread through ToastRunnable and AlertRunnable. release drops every
 * reference and the singleton, so the next getInstance builds a fresh, empty manager.
 */
package cn.bravelin.engine;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import org.andengine.ui.activity.BaseGameActivity;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.events.Event;
import cn.bravelin.engine.events.EventDispatcher;
import cn.bravelin.engine.events.EventListener;
import cn.bravelin.engine.events.SimpleEventDispatcher;

/**
 * 引擎管理类, 用来全局管理相关引擎数据
 *
 */
public class EngineManager implements EventDispatcher {
    private static EngineManager instance;
    public static final boolean DEBUG = false;
    public static boolean soundEnabled = true;
    public static boolean showLogs = false;
    public static boolean debuggable = true;
    public static boolean forceLandscape = false;
    public static String FONT_PATH = "bravelin/font/";
    public static String SERVER_URL = "http://gameserver.example:10202";
    public static final int RETRY_COUNT = 3;

    /**
     * Created on the first call; after release() the next call returns a new manager with every
     * field unset.
     */
    public static EngineManager getInstance() {
        if (instance == null) {
            instance = new EngineManager();
        }
        return instance;
    }

    /**
     * Cancels any visible toast before dropping it; static flags such as soundEnabled and
     * forceLandscape keep their values.
     */
    public void release() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        handler = null;
        context = null;
        gameEngine = null;
        scene = null;
        background = null;
        eventDispatcher = null;
        activity = null;
        instance = null;
    }

    protected SimpleEventDispatcher eventDispatcher;

    /**
     * Each call replaces the dispatcher, so listeners added to the previous one are lost.
     */
    public void initEventDispatcher() {
        eventDispatcher = new SimpleEventDispatcher();
    }

    private Handler handler;

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler value) {
        handler = value;
    }

    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context value) {
        context = value;
    }

    private org.andengine.engine.a gameEngine;

    public org.andengine.engine.a getEngine() {
        return gameEngine;
    }

    public void setEngine(org.andengine.engine.a value) {
        gameEngine = value;
    }

    private org.andengine.entity.scene.f scene;

    public org.andengine.entity.scene.f getScene() {
        return scene;
    }

    public void setScene(org.andengine.entity.scene.f value) {
        scene = value;
    }

    private BaseGameActivity activity;

    public BaseGameActivity getActivity() {
        return activity;
    }

    public void setActivity(BaseGameActivity activity) {
        this.activity = activity;
        // The activity also becomes the stored context, overwriting any earlier setContext value.
        this.context = activity;
    }

    @Override
    public void addEventListener(String type, EventListener listener) {
        eventDispatcher.addEventListener(type, listener);
    }

    @Override
    public void dispatchEvent(Event event) {
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void clearListeners() {
        eventDispatcher.clearListeners();
    }

    @Override
    public void removeEventListener(String type, EventListener listener) {
        eventDispatcher.removeEventListener(type, listener);
    }

    @Override
    public boolean hasEventListener(String type) {
        return eventDispatcher.hasEventListener(type);
    }

    /**
     * Stays 0 until updateScale runs.
     */
    private float scaleFactor;

    /**
     * Multiplying by 1.0f makes the division float. Example: camera 1280x720 on a 960x640 stage
     * gives 1.333 and 1.125, so the factor is 1.125, which fits both axes. A zero stage size gives
     * an infinite or NaN ratio instead of an exception.
     */
    public void updateScale(int cameraWidth, int cameraHeight, int stageWidth, int stageHeight) {
        float scaleX = cameraWidth * 1.0f / stageWidth;
        float scaleY = cameraHeight * 1.0f / stageHeight;
        scaleFactor = Math.min(scaleX, scaleY);
    }

    /**
     * 获取实际屏幕与默认图片的缩放比值 取宽高中较小的那个
     */
    public float getScale() {
        return scaleFactor;
    }

    private org.andengine.entity.scene.background.a background;

    public org.andengine.entity.scene.background.a getBackground() {
        return background;
    }

    public void setBackground(org.andengine.entity.scene.background.a value) {
        background = value;
    }

    /**
     * Shared with ToastRunnable, which on the UI thread cancels the previous toast and reads
     * toastText.
     */
    Toast toast;
    String toastText;

    public void showToast(String text) {
        // The text is stored on the manager, not in the runnable, so a second call before the
        // runnable runs replaces the text it will show.
        toastText = text;
        AssetCache.activity.runOnUiThread(new ToastRunnable(this));
    }

    public void showConfirmDialog(String text, BooleanCallback callback) {
        AssetCache.activity.runOnUiThread(new AlertRunnable(this, text, callback));
    }
}
