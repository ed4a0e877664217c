/*
 * Runs a test activity on AndEngine with a 960x540 landscape view. It shows a loading scene while
 * TestLoadTask loads assets, then builds a TestScene holding the welcome window. The engine
 * switches from the loading scene to TestScene only when event 102 reaches the TestSceneListener
 * this activity registers. Shared storage is opened, but no sound or effect preference is read.
 * Teardown clears listeners, releases the sound and engine singletons and ends the process.
 */
package cn.bravelin.p2;

import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.util.DisplayMetrics;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.action.UtilAction;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.asset.AssetLoader;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIParticleSystem;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.engine.utils.TextConfig;
import cn.bravelin.loading.LoadingScene;
import cn.bravelin.game.model.DataCenter;

import java.util.HashMap;
import java.util.Iterator;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestMain extends SimpleBaseGameActivity {

    /**
     * Built in the constructor, so it exists before createGameScene registers it for event 102.
     */
    private EventListener sceneListener;
    /**
     * Package-private so TestSceneListener can put this scene on the engine and then hide and
     * clear loadingScene.
     */
    TestScene gameScene;
    LoadingScene loadingScene;

    public TestMain() {
        sceneListener = new TestSceneListener(this);
    }

    @Override
    public EngineOptions a() {
        org.andengine.engine.camera.b camera = new org.andengine.engine.camera.b(0, 0, 960,
                540);

        // Full screen, landscape driven by the sensor, a fixed 960:540 ratio, and the screen kept
        // on.
        EngineOptions engineOptions = new EngineOptions(true,
                ScreenOrientation.LANDSCAPE_SENSOR,
                new RatioResolutionPolicy(
                        960,
                        540),
                camera);
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        engineOptions.d().b(true);
        engineOptions.d().a(true);

        // Real display pixels and the 960x540 design size go to the engine singleton's
        // updateScale.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        EngineManager.getInstance();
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
     * Points the asset cache at this activity with a fresh font map, sets the click sound and the
     * particle and font path prefixes, and opens shared storage, all before c() loads any asset.
     */
    protected void initGameSettings() {
        AssetCache.activity = this;
        AssetCache.fonts = new HashMap<>();
        PulseHighlight.defaultClickSound = "bravelin/music/click.mp3";
        UIParticleSystem.pathPrefix = "bravelin/particles/";
        org.andengine.opengl.font.f.a("bravelin/font/");
        SharedObject.init(this);
    }

    @Override
    protected void c() {
        initGameSettings();

        // Loads only the loading screen's config, the logo and the loading0 and loading1 atlases;
        // TestLoadTask loads the rest.
        AssetLoader.loadJsonObject("bravelin/loading.json");
        AssetLoader.loadTexture("bravelin/textures/logo/logo.xml");
        for (int i = 0; i <= 1; i++) {
            AssetLoader.loadTexture("bravelin/textures/loading/loading" + i +
                    ".xml");
        }
    }

    @Override
    protected Scene d() {
        loadingScene = new LoadingScene();
        loadingScene.show();

        // The task starts through runOnUiThread because an AsyncTask must be executed on the main
        // thread. The loading scene is returned as the first scene.
        runOnUiThread(new TestLoadRunnable(this));

        return loadingScene;
    }

    /**
     * Called on the main thread by TestLoadTask.finishLoading. Action entries and locale text are
     * registered from the cached JSON; a JSONException is logged and setup goes on.
     */
    final Scene createGameScene() {
        try {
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
        mEngine.setTouchController(new org.andengine.input.touch.controller.h());
        gameScene = new TestScene();

        // The scene goes to the engine singleton before au() runs on it.
        EngineManager.getInstance().setScene(gameScene);

         gameScene.au();

        // The engine keeps the loading scene until event 102 arrives. The listener then puts
        // gameScene on the engine and hides and clears loadingScene.
        EventDispatcher.addListener(102, sceneListener);

        DataCenter.instance=new DataCenter();

         // The welcome window is built only after DataCenter.instance exists.
         gameScene.showMainMenu();

        return gameScene;
    }

    @Override
    public void e() {
        // Sounds pause before super.e(), and f() resumes them after super.f().
        SoundManager.getInstance().pauseAll();
        super.e();
    }

    @Override
    public void f() {
        super.f();
        SoundManager.getInstance().resumeAll();
    }

    @Override
    protected void onDestroy() {
        // Clears all listeners, including the one for event 102, then releases the sound and
        // engine singletons. Killing the process afterwards drops all static state for the next
        // launch.
        if (gameScene != null) {
            gameScene = null;
        }
        EventDispatcher.clearListeners();

        SoundManager.getInstance().release();
        EngineManager.getInstance().release();

        super.onDestroy();
        Process.killProcess(Process.myPid());
    }
}
