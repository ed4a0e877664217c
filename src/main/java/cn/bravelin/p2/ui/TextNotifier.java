/*
 * Static notifier with two queues. Short texts enqueued with enqueueMessage are released by update
 * at most once per displayInterval and float up from the top area. Dialog messages wait in
 * dialogQueue and are shown one at a time on the UI thread, each closing dialog pulling the next.
 * init must run before the queue methods are used, and release drops both queues. Floating texts
 * use a cached bitmap font, or fall back to a cached stroke font, and are animated then queued for
 * removal through FadeOutListener.
 */
package cn.bravelin.p2.ui;

import android.graphics.Typeface;

import java.util.LinkedList;
import java.util.Queue;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.utils.MiscUtil;
import cn.bravelin.engine.utils.TextConfig;
import cn.bravelin.clawmachine.config.TextStrings;

/**
 * 文本提示类
 *
 */
public class TextNotifier {

	/**
	 * 等待提示文字区
	 */
	public static Queue<String> messageQueue;

	/**
	 * 文本提示间隔
	 */
	public static float displayInterval = 0.5f;

	/**
	 * Starts at the interval, so the first queued text can show on the first update.
	 */
	public static float timer = displayInterval;

	/**
	 * 待显示大窗口消息队列
	 */
	public static Queue<DialogMessage> dialogQueue;

	/**
	 * 当前正在显示的大窗口
	 */
	public static boolean dialogShowing = false;

	/**
	 * 初始化此类
	 */
	public static void init() {
		// showDialog and enqueueMessage use these queues directly, so they need init first.
		messageQueue = new LinkedList<String>();
		timer = displayInterval;
		dialogQueue = new LinkedList<DialogMessage>();
		dialogShowing = false;
	}

	/**
	 * 销毁此类
	 */
	public static void release() {
		if (dialogQueue != null) {
			dialogQueue.clear();
			dialogQueue = null;
		}
		if (messageQueue != null) {
			messageQueue.clear();
			messageQueue = null;
		}
	}

	/**
	 * 更新此类
	 */
	public static void update(float dt) {
		// The timer keeps growing while the queue is empty. A message added after a quiet period
		// therefore shows on the next update, and after that each pop resets the timer to 0,
		// giving at most one text per 0.5 s.
		timer += dt;

		// 检测间隔并弹出提示文字
		if (timer >= displayInterval && messageQueue != null && messageQueue.size() > 0) {
			showTopText(messageQueue.poll());
			timer = 0f;
		}
	}

	/**
	 * 在主线程里显示大窗口
	 */
	public static void showDialog(String title, String content) {
		// A gravity of 1 is passed for plain dialogs; showDialogWithGravity takes it from the
		// caller.
		dialogQueue.offer(new DialogMessage(title, content, 1));
		showNextDialog();
	}

	/**
	 * 在主线程里显示大窗口，带对齐设置
	 * 
	 * @param gravity 文本对齐方式
	 */
	public static void showDialogWithGravity(String title, String content, int gravity) {
		dialogQueue.offer(new DialogMessage(title, content, gravity));
		showNextDialog();
	}

	/**
	 * 显示下一个大窗口
	 */
	static void showNextDialog() {
		// While a dialog is marked showing, new requests only wait in the queue.
		// DialogCloseListener clears the flag and calls back here, so dialogs appear one after
		// another.
		if (!dialogShowing) {
			dialogShowing = true;
			DialogMessage entry = dialogQueue.poll();
			if (entry != null)
				AssetCache.activity.runOnUiThread(new MessageDialogTask(entry));
		}
	}

	/**
	 * 上端区域文本提示
	 */
	public static void showTopText(String msg) {
		// A message with a TextConfig style is replaced by its configured value before display.
		if (TextConfig.hasStyle(msg))
			msg = TextConfig.getValue(msg);
		org.andengine.entity.text.b sprite;
		try {
			// If building the "white_18_brown" bitmap-font text throws, a size-24 stroke font in
			// #00ff00 is used instead.
			sprite = createFontText(msg, "white_18_brown", org.andengine.util.n.LEFT);
		} catch (Exception e) {
			sprite = createStrokeText(msg, org.andengine.util.n.LEFT, "#00ff00", 24);
		}
		// Fixed x of 40; the text moves from y 162 up to y 54, a rise of 108.
		animateTextAt(sprite, 40f, 40f, 162f, 54f);
	}

	/**
	 * 中部区域文本提示
	 */
	public static void showMiddleText(String msg) {
		if (TextConfig.hasStyle(msg))
			msg = TextConfig.getValue(msg);
		org.andengine.entity.text.b sprite;
		try {
			sprite = createFontText(msg, "white_18_brown", org.andengine.util.n.LEFT);
		} catch (Exception e) {
			sprite = createStrokeText(msg, org.andengine.util.n.LEFT, "#00ff00", 24);
		}
		// Centers vertically in the 540-high screen and rises 108 from there. For example, a
		// height of 40 starts at y 250 and ends at y 142.
		float offset = (540f - sprite.h()) * 0.5f;
		animateTextAt(sprite, 20f, 20f, offset, offset - 108f);
	}

	/**
	 * 添加文本信息入队列
	 */
	public static void enqueueMessage(String msg) {
		messageQueue.add(msg);
	}

	/**
	 * 中间区域文本提示
	 * 
	 * @param duration 停留时长
	 */
	public static void showCenterText(String msg, float duration) {
		if (TextConfig.hasStyle(msg))
			msg = TextConfig.getValue(msg);
		org.andengine.entity.text.b sprite;
		try {
			sprite = createFontText(msg, "white_18_brown", org.andengine.util.n.CENTER);
		} catch (Exception e) {
			sprite = createStrokeText(msg, org.andengine.util.n.CENTER, "#00ff00", 24);
		}
		// Centers on both axes of the 960×540 screen. For example, a text 200 wide and 40 high
		// starts at (380, 250) and rises to y 142; the caller's duration replaces the default
		// pause.
		float offsetX = (960f - sprite.f()) * 0.5f;
		float offsetY = (540f - sprite.h()) * 0.5f;
		animateTextWith(sprite, offsetX, offsetX, offsetY, offsetY - 108f, 1.0f, duration, 0.3f);
	}

	/**
	 * 文本信息渐变渐隐动画
	 */
	public static void animateTextAt(org.andengine.entity.text.b sprite,
			float ox, float dx, float oy, float dy) {
		// The defaults are 1 for the move, 0.3 for the pause, and 0.3 for the fade.
		animateTextWith(sprite, ox, dx, oy, dy, 1f, 0.3f, 0.3f);
	}

	/**
	 * 文本信息渐变渐隐动画
	 */
	public static void animateTextWith(org.andengine.entity.text.b sprite,
			float ox, float dx, float oy, float dy,
			float moveDuration, float pauseDuration, float fadeDuration) {
		// The start position is set before the modifiers are attached, so the first frame draws at
		// (ox, oy).
		sprite.f(ox);
		sprite.g(oy);
		// The sequence runs the move from (ox, oy) to (dx, dy) over moveDuration, then
		// pauseDuration, then fadeDuration going from 1.0 to 0.0. When it ends, FadeOutListener
		// queues the sprite for removal, so callers need not remove it.
		sprite.a(new org.andengine.entity.modifier.al(new FadeOutListener(),
				new org.andengine.entity.modifier.w(moveDuration, ox, dx, oy, dy,
						org.andengine.util.modifier.ease.v.a()),
				new org.andengine.entity.modifier.h(pauseDuration),
				new org.andengine.entity.modifier.a(fadeDuration, 1.0f, 0.0f)));
		// The sprite goes on PopupManager's overlay layer.
		PopupManager.getInstance().addOverlay(sprite);
	}

	/**
	 * 创建图片文本
	 */
	public static org.andengine.entity.text.b createFontText(String text, String fontName,
			org.andengine.util.n align) {
		// Fonts are cached in AssetCache.fonts by name, so each .fnt file under bravelin/font/ is
		// loaded once.
		org.andengine.opengl.font.l font = AssetCache.fonts.get(fontName);
		if (font == null) {
			font = new org.andengine.opengl.font.a(AssetCache.activity.q(), AssetCache.activity.getAssets(),
					"bravelin/font/" + fontName + ".fnt", org.andengine.opengl.texture.g.b);
			font.i();
			AssetCache.fonts.put(fontName, font);
		}
		// The text capacity is the message length plus 2.
		return new org.andengine.entity.text.b(0, 0, font, text, text.length() + 2,
				new org.andengine.entity.text.c(align), AssetCache.activity.p());
	}

	/**
	 * 创建描边字符串
	 */
	public static org.andengine.entity.text.b createStrokeText(
			String text, org.andengine.util.n align, String color, int size) {
		// Subtracting 0x1000000 from a 24-bit color yields its int with the top byte set. For
		// example, 0x00FF00 becomes 0xFF00FF00, which is -16711936.
		int intColor = MiscUtil.parseHexColor(color) - 0xFFFFFF - 1;
		StringBuilder builder = new StringBuilder();
		// The cache key combines size and color, e.g. "DEFAULT_24_-16711936", so each distinct
		// style is built once.
		builder.append("DEFAULT").append("_").append(size).append("_").append(intColor);
		String fontName = builder.toString();
		org.andengine.opengl.font.l font = AssetCache.fonts.get(fontName);
		if (font == null) {
			// A bold default typeface drawn on a 256×128 area.
			font = org.andengine.opengl.font.f.a(AssetCache.activity.r(), AssetCache.activity.q(), 256, 128,
					Typeface.create(Typeface.DEFAULT, Typeface.BOLD), size, true, intColor);
			font.i();
			AssetCache.fonts.put(fontName, font);
		}
		return new org.andengine.entity.text.b(0, 0, font, text, text.length() + 2,
				new org.andengine.entity.text.c(align), AssetCache.activity.p());
	}

	/**
	 * 显示提示信息
	 */
	public static void showToast(String msg) {
		EngineManager.getInstance().showToast(msg);
	}

	/**
	 * 根据ID搜索并显示提示信息
	 */
	public static void showToastById(int tipId) {
		showToast(TextStrings.getTip(tipId));
	}
}
