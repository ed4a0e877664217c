/*
 * Loads the test activity's assets on a worker thread, showing progress labels on its loading
 * scene, then calls TestMain.createGameScene on the main thread. The load order is the config JSON
 * files, then the UI, wrap and background atlases, then locale, music, sounds and action.json.
 */
package cn.bravelin.p2;

import android.os.AsyncTask;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.asset.AssetLoader;
import cn.bravelin.clawmachine.config.GameResourcePaths;
import cn.bravelin.clawmachine.config.TextStrings;

class TestLoadTask extends AsyncTask<String, String, String> {
    final TestLoadRunnable runner;

    TestLoadTask(TestLoadRunnable runner) {
        this.runner = runner;
    }

    @Override
    protected String doInBackground(String... params) {
        return loadResources(params);
    }

    @Override
    protected void onPostExecute(String s) {
        finishLoading(s);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        updateProgress(values);
    }

    protected String loadResources(String... params) {
        publishProgress("加载配置");
        AssetLoader.loadJsonObject("bravelin/config.json");
        AssetLoader.loadJsonObject("bravelin/ui.json");
        AssetLoader.loadJsonObject("bravelin/game.json");
        AssetLoader.loadJsonObject("bravelin/map.json");
        AssetLoader.loadJsonObject("bravelin/fte.json");
        // Labels run from 1/14 to 14/14 for ui0 to ui13. The wrap atlases load silently and the
        // backgrounds show 1/3 to 3/3.
        for (int i = 0; i <= 13; i++) {
            publishProgress(TextStrings.format("初始化界面({0})", (i + 1) + "/14"));
            AssetLoader.loadTexture("bravelin/textures/ui/ui" + i + ".xml");
        }
        for (int i = 0; i <= 2; i++) {
            AssetLoader.loadTexture("bravelin/textures/wrap/wrap" + i + ".xml");
        }
        for (int i = 0; i <= 2; i++) {
            publishProgress(TextStrings.format("初始化背景({0})", (i + 1) + "/3"));
            AssetLoader.loadTexture("bravelin/textures/bg/bg" + i + ".xml");
        }
        publishProgress("加载字体");
        AssetLoader.loadJsonArray("bravelin/locale.json");
        publishProgress("加载音效");
        AssetLoader.loadMusic("bravelin/music/bg.mp3");
        SoundManager.getInstance().preloadSounds(GameResourcePaths.SOUND_PATHS);
        publishProgress("加载特效");
        AssetLoader.loadJsonObject("bravelin/action.json");

        return "加载完成";
    }

    protected void finishLoading(String s) {
        // Sets progress to 100 before the scene is built. The loading scene stays up until event
        // 102 reaches TestSceneListener.
        runner.activity.loadingScene.setStatus(TextStrings.passThrough("初始化数据"), 100);
        runner.activity.createGameScene();
    }

    @Override
    protected void onPreExecute() {
        runner.activity.loadingScene.setStatus("", 0);
    }

    protected void updateProgress(String... values) {
        // Progress stays 0 for every label.
        runner.activity.loadingScene.setStatus(values[0], 0);
    }
}
