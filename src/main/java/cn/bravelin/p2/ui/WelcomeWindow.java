/*
 * Welcome screen that covers the main UI while it plays. onInit hides PopupManager's root and
 * stops the music. Layout action events arrive through onEvent: "complete" starts the background
 * fade, and any other event plays a sound. WelcomeFadeListener sets fadeFinished, onUpdate then
 * hides the window, and release records that the welcome was watched, saves the user and restarts
 * the background music.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.action.ActionCallback;
import cn.bravelin.engine.utils.LogUtil;

/**
 * 欢迎页窗体
 *
 */
public class WelcomeWindow extends DimmedWindow implements ActionCallback {

	boolean fadeFinished;

	public WelcomeWindow() {
		// Passing this as the action callback is what routes layout events to onEvent.
		this.loadLayout("bravelin/ui.json", "WinWelcome", null, this);
	}

	/**
	 * 加载布局文件后的处理
	 */
	@Override
	public void onInit() {
		super.onInit();

		// 背景设为完全不透明
		this.background.e(1.0f);

		// 暂停背景音乐，并隐藏主界面
		SoundManager.getInstance().stopMusic();
		PopupManager.getInstance().getRoot().setVisible(false);
	}

	/**
	 * 销毁资源
	 */
	@Override
	public void release() {
		// 首次欢迎界面已播放过标识
		this.gameModel.user.hasWatchWelcome = true;
		// Saving and music happen before super.release, which sets gameModel to null.
		this.gameModel.saveUser();

		// 播放背景音乐
		SoundManager.getInstance().playMusic("bravelin/music/bg.mp3");

		// 销毁资源
		super.release();
	}

	@Override
	protected void onUpdate(float dt) {
		super.onUpdate(dt);
		// Reset before hiding, so the hide request is made once.
		if (this.fadeFinished) {
			this.fadeFinished = false;
			PopupManager.getInstance().hideWindow(this);
		}
	}

	@Override
	public void onEvent(String event) {
		// Any event other than "complete" is played as "bravelin/music/<event>.mp3"; for example,
		// "pop" plays "bravelin/music/pop.mp3".
		if (event.equals("complete")) {
			for (int i = 0; i < this.T(); i++) {
				org.andengine.entity.c v = this.j(i);
				LogUtil.log(i + ":" + v.w() + "_" + v.x() + "_" + v.R() + "_" + v.y() + "_" + v
						.D() + "_" + v.F());
			}
			
			// 背景延时0.5秒后淡出，结束后关闭本窗体
			this.a(new org.andengine.entity.modifier.o(0.5f));
			this.background.a(new org.andengine.entity.modifier.al(new WelcomeFadeListener(this),
					new org.andengine.entity.modifier.h(0.5f), new org.andengine.entity.modifier.a(1.0f,
					1.0f, 0.0f)));
		} else
			SoundManager.getInstance().playSound("bravelin/music/" + event + ".mp3");
	}
}
