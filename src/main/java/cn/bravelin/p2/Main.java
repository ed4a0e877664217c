/*
 * Runs the game's main activity on AndEngine. It prepares the engine singleton and a third-party
 * SDK agent, and sets a 960x540 landscape view. It restores the sound and effect preferences and
 * loads only the loading-screen assets, then shows a loading scene while MainLoadTask loads the
 * rest on a worker thread. When that task finishes, createGameScene registers actions and text,
 * builds the GameScene and swaps it in for the loading scene. The back key goes to the game scene
 * first, and teardown releases the SDK, scene and managers before ending the process.
 */
package cn.bravelin.p2;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.action.UtilAction;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.asset.AssetLoader;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIParticleSystem;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.engine.utils.TextConfig;
import cn.bravelin.p2.game.GameScene;
import cn.bravelin.loading.LoadingScene;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.third.SdkHandler;
import cn.bravelin.p2.third.SdkHelper;
import cn.bravelin.p2.ui.fte.FteManager;

import com.celtgame.sdk.CeltAgent;

import java.util.HashMap;
import java.util.Iterator;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main extends SimpleBaseGameActivity
 {
	 /**
	  * SDK agent singleton. It is initialised in onCreate, told of resume and pause, and closed
	  * and nulled in onDestroy.
	  */
	 private CeltAgent celtAgent;
     /**
      * Created in onCreate and handed to the agent, then released and nulled in onDestroy.
      */
     private SdkHelper sdkHelper;

    // loading场景【游戏启动到加载界面】
    LoadingScene loadingScene;
    /**
     * Set only when createGameScene runs and null while loading, so onKeyDown skips the scene
     * check until then.
     */
    private GameScene gameScene;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        LogUtil.log("-----------onCreate-----------");

        // The activity and a Handler go into the engine singleton before super.onCreate. The
        // Handler is created on the main thread, so it posts to that thread's looper.
        EngineManager manager = EngineManager.getInstance();
        manager.setActivity(this);
        manager.setHandler(new Handler());

        super.onCreate(savedInstanceState);

        // The agent is initialised after super.onCreate, with a helper that wraps a new
        // SdkHandler.
        sdkHelper = new SdkHelper(new SdkHandler());
        celtAgent = CeltAgent.getInstance();
        celtAgent.init(this,sdkHelper);


    }


    @Override
    public EngineOptions a() {
        // The camera covers the 960x540 design area. The last three SmoothCamera arguments cap its
        // horizontal and vertical move speed at 10 and its zoom change at 1.
        SmoothCamera camera = new SmoothCamera(0, 0, 960,
                540, 10, 10, 1f);

        // Full screen, landscape that follows the sensor, and a resolution policy that keeps the
        // 960:540 ratio. The screen is kept on while the game runs.
        EngineOptions engineOptions = new EngineOptions(true,
                ScreenOrientation.LANDSCAPE_SENSOR,
                new RatioResolutionPolicy(
                        960,
                        540),
                camera);
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        engineOptions.d().a().a(50);
        engineOptions.d().b(true);
        engineOptions.d().a(true);

        // Reads the real display size in pixels and passes it, with the 960x540 design size, to
        // the engine singleton. The scale this produces later picks the default effect setting in
        // initGameSettings.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        EngineManager.getInstance().updateScale(
                metrics.widthPixels, metrics.heightPixels,
                960,
                540);

        return engineOptions;
    }

    private boolean isDebuggable() {
        boolean debug = false;
        try {
            ApplicationInfo info = getApplicationInfo();
            if (info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debug = true;
            }
        } catch (Exception ignore) {

        }
        return debug;
    }



    /**
     * Called first in c(), before any asset loads, so the asset cache, path prefixes and shared
     * storage are ready by then. The preference reads below depend on SharedObject.init.
     */
    protected void initGameSettings() {
        AssetCache.activity = this;
        AssetCache.fonts = new HashMap<>();
        PulseHighlight.defaultClickSound = "bravelin/music/click.mp3";
        UIParticleSystem.pathPrefix = "bravelin/particles/";
        org.andengine.opengl.font.f.a("bravelin/font/");
        SharedObject.init(this);
        // When the SDK reports music disabled, both stored flags are set to true, which the volume
        // lines below turn into volume 0.
        if(!CeltAgent.getInstance().isMusicEnabled()){
            SharedObject.putBoolean("cn.bravelin.p2.music", true);
            SharedObject.putBoolean("cn.bravelin.p2.sound", true);
        }

        // The effect flag is written only when the key is absent, so a value stored earlier is
        // kept. Its default is true when the engine scale is below 1.
        if(!SharedObject.contains("cn.bravelin.p2.effect")){
            SharedObject.putBoolean("cn.bravelin.p2.effect",
                    EngineManager.getInstance().getScale() < 1f);
            LogUtil.log("Default Effect:" + (EngineManager.getInstance().getScale() < 1f));
        }
        // The stored flags act as mute flags: true gives volume 0 and false gives full volume 1.
        SoundManager.getInstance().setMusicVolume(SharedObject.getBoolean("cn.bravelin.p2.music") ? 0f : 1f);
        SoundManager.getInstance().setSoundVolume(SharedObject.getBoolean("cn.bravelin.p2.sound") ? 0f : 1f);
        org.andengine.entity.particle2.g.k = SharedObject.getBoolean("cn.bravelin.p2.effect");
    }

    @Override
    protected void c() {
        initGameSettings();

        // Only the loading screen's config, the logo and the loading0 and loading1 atlases load
        // here. Everything else is left to MainLoadTask.
        AssetLoader.loadJsonObject("bravelin/loading.json");
        AssetLoader.loadTexture("bravelin/textures/logo/logo.xml");
        for (int i = 0; i <= 1; i++) {
            AssetLoader.loadTexture("bravelin/textures/loading/loading" + i +
                    ".xml");
        }
    }



    @Override
    protected Scene d() {

        // The loading scene is shown and returned as the first scene. The load task starts through
        // runOnUiThread because an AsyncTask must be executed on the main thread.
        loadingScene = new LoadingScene();
        loadingScene.show();

        runOnUiThread(new MainLoadRunnable(this));

        return loadingScene;
    }

    /**
     * Time of the last recorded back press, in milliseconds. It starts at 0, so the first press is
     * always recorded.
     */
    private long lastBackPressTime = 0;

    /**
     * Called on the main thread by MainLoadTask.finishLoading once the assets are cached.
     */
    final Scene createGameScene() {
        try {
            // Each top-level key of action.json is registered with its object. A JSONException
            // ends both registration and the locale load, is logged, and setup carries on.
            JSONObject json = (JSONObject) AssetCache.get("bravelin/action.json");
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                UtilAction.register(key, json.getJSONObject(key));
            }
            TextConfig.load((JSONArray) AssetCache.get("bravelin/locale.json"));
        } catch (JSONException e) {
            LogUtil.log("Main::createGameScene>>" + e);
        }

        FteManager.instance = new FteManager();
        mEngine.setTouchController(new org.andengine.input.touch.controller.h());
        gameScene = new GameScene();

        // The engine singleton gets the scene before au() and setUp() run on it, and
        // DataCenter.instance is created between those two calls.
        EngineManager.getInstance().setScene(gameScene);

         gameScene.au();

        DataCenter.instance=new DataCenter();

         gameScene.setUp();

        // Only here does the engine leave the loading scene. The loading scene is then hidden and
        // nulled, so MainLoadTask must not reach it after this call.
        mEngine.setScene(gameScene);

        loadingScene.hide();
        loadingScene = null;
        return gameScene;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.log("onKeyDown:" + keyCode);
        long currentTime = System.currentTimeMillis();

        // The back key goes to the game scene first, and a false return from it stops the key
        // here. Otherwise a press 2000 ms or more after the last recorded one is recorded and
        // stopped, while a closer press reaches super. Example: presses at 10000 and 11500 ms; the
        // first is recorded and the second (1500 < 2000) goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (gameScene != null) {
                if (!gameScene.onKeyDown(keyCode, event)) {
                    return false;
                }
            }
            if (currentTime - lastBackPressTime >= 2000) {
                lastBackPressTime = currentTime;
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void e() {
        LogUtil.log("-----------onPauseGame-----------");
        // Sounds pause before super.e(), and f() resumes them after super.f(), so the two orders
        // mirror each other.
        SoundManager.getInstance().pauseAll();
        super.e();
    }

    @Override
    public void f() {
        LogUtil.log("-----------onResumeGame-----------");
        super.f();
        SoundManager.getInstance().resumeAll();
    }

    @Override
    protected void onResume() {
        LogUtil.log("-----------onResume-----------");
        // The agent hears of resume and pause before the superclass does.
        celtAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogUtil.log("-----------onPause-----------");
        celtAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LogUtil.log("-----------onDestroy-----------");
        // Each owned object is released and nulled only if still set. Listeners and the sound and
        // engine singletons are cleared last.
        if (celtAgent != null) {
            celtAgent.onExit();
            celtAgent = null;
        }
        if (sdkHelper != null) {
            sdkHelper.release();
            sdkHelper = null;
        }
        if (gameScene != null) {
            gameScene.tearDown();
            gameScene = null;
        }
        if (FteManager.instance != null) {
            FteManager.instance.reset();
            FteManager.instance = null;
        }
        EventDispatcher.clearListeners();

        SoundManager.getInstance().release();
        EngineManager.getInstance().release();

        super.onDestroy();
        // Killing the process after super.onDestroy means the next launch starts with fresh static
        // state, such as DataCenter.instance and the asset cache.
        Process.killProcess(Process.myPid());
    }
}
