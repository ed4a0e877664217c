/*
 * Runs on the UI thread: it cancels any toast the manager still holds, then shows a short toast
 * with the manager's current toastText and stores it so it can be cancelled later.
 */
package cn.bravelin.engine;

import android.widget.Toast;

import cn.bravelin.engine.asset.AssetCache;

class ToastRunnable implements Runnable {
    @Override
    public void run() {
        if (engine.toast != null) {
            engine.toast.cancel();
        }
        engine.toast = Toast.makeText(AssetCache.activity, engine.toastText, Toast.LENGTH_SHORT);
        engine.toast.show();
    }

    final EngineManager engine;

    ToastRunnable(EngineManager engine) {
        this.engine = engine;
    }
}
