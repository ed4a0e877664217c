/*
 * Runnable that builds and shows one AlertDialog from a DialogMessage. TextNotifier.showNextDialog
 * posts it to the activity's UI thread. The dialog has a title, a scrollable 20-size TextView
 * using the message's gravity, and one positive button whose DialogCloseListener advances
 * TextNotifier's dialog queue.
 */
package cn.bravelin.p2.ui;

import android.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import org.andengine.ui.activity.BaseGameActivity;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.clawmachine.config.TextStrings;

/**
 * 大窗口提示任务
 *
 */
final class MessageDialogTask implements Runnable {

	final DialogMessage message;

	MessageDialogTask(DialogMessage msg) {
		this.message = msg;
	}

	@Override
	public void run() {
		BaseGameActivity activity = AssetCache.activity;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(this.message.title);

		// 中间文字区
		TextView textview = new TextView(activity);
		textview.setTextSize(20f);
		textview.setText(this.message.content);
		textview.setGravity(this.message.gravity);
		// The scroll bar and ScrollingMovementMethod let content taller than the dialog be
		// scrolled.
		textview.setVerticalScrollBarEnabled(true);
		textview.setMovementMethod(ScrollingMovementMethod.getInstance());
		builder.setView(textview);

		// 遮罩以及按钮
		builder.setCancelable(false);
		// The builder is set non-cancelable, so back presses and outside touches do not close the
		// dialog. This button is its exit, and it is what clears TextNotifier.dialogShowing.
		builder.setPositiveButton(TextStrings.passThrough("确定"), new DialogCloseListener(this));
		builder.create().show();
	}
}
