/*
 * Completion callback for the welcome window's background fade. Its a method flags the window for
 * closing and makes PopupManager's root visible again; b does nothing.
 */
package cn.bravelin.p2.ui;

class WelcomeFadeListener implements org.andengine.entity.modifier.q {

	final WelcomeWindow owner;

	WelcomeFadeListener(WelcomeWindow owner) {
		this.owner = owner;
	}

	@Override
	public void b(org.andengine.util.modifier.i<org.andengine.entity.c> sequenceEntityModifier,
			org.andengine.entity.c p) {
	}

	/**
	 * 淡出结束，标记窗体待关闭并显示主界面
	 */
	@Override
	public void a(org.andengine.util.modifier.i<org.andengine.entity.c> sequenceEntityModifier,
			org.andengine.entity.c p) {
		// Only a flag is set here; WelcomeWindow.onUpdate does the hiding on its next frame.
		this.owner.fadeFinished = true;
		PopupManager.getInstance().getRoot().setVisible(true);
	}
}
