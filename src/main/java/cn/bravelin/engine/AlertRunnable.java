/*
 * Shows a two-button confirmation dialog when run, passing true to the stored callback for the
 * positive button and false for the negative one. EngineManager.showConfirmDialog posts it to
 * AssetCache.activity's UI thread, where the dialog has to be built. The title and the positive
 * button share one string.
 */
package cn.bravelin.engine;

import android.app.AlertDialog;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.clawmachine.config.TextStrings;

class AlertRunnable implements Runnable {
    final EngineManager engine;
    final String message;
    final BooleanCallback callback;

    AlertRunnable(EngineManager engine, String message, BooleanCallback callback) {
        this.engine = engine;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AssetCache.activity);
        builder.setTitle(TextStrings.passThrough("确认"));
        builder.setMessage(message);
        builder.setPositiveButton(TextStrings.passThrough("确认"), new PositiveClickListener(this));
        builder.setNegativeButton(TextStrings.passThrough("取消"), new NegativeClickListener(this));
        builder.create().show();
    }
}
