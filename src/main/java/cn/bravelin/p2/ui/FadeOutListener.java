/*
 * Callback handed to the text animations built in TextNotifier.animateTextWith; its a method
 * passes the animated entity to PopupManager.queueRemoval, and b does nothing.
 */
package cn.bravelin.p2.ui;

/**
 * 文本动画结束后将其移除
 *
 */
final class FadeOutListener implements org.andengine.entity.modifier.q {

	@Override
	public void b(org.andengine.util.modifier.i<org.andengine.entity.c> sequenceEntityModifier,
			org.andengine.entity.c p) {
	}

	@Override
	public void a(org.andengine.util.modifier.i<org.andengine.entity.c> sequenceEntityModifier,
			org.andengine.entity.c p) {
		PopupManager.getInstance().queueRemoval(p);
	}
}
