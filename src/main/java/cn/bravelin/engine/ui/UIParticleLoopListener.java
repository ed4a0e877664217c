/*
 * Calls its owner's setPlist with the owner's current plist name and delay when callback a fires,
 * which rebuilds the particle system; callback b does nothing.
 */
package cn.bravelin.engine.ui;

/**
 * 粒子系统循环监听器。 
 */ 
class UIParticleLoopListener implements org.andengine.entity.modifier.q {
	final UIParticleSystem owner;

	UIParticleLoopListener(UIParticleSystem owner) {
		this.owner = owner;
	}
	
	@Override
	public void a(org.andengine.util.modifier.i<org.andengine.entity.c> modifier, org.andengine.entity.c item) {
		owner.setPlist(owner.plistName, owner.delay);
	}

	@Override
	public void b(org.andengine.util.modifier.i<org.andengine.entity.c> modifier, org.andengine.entity.c item) {
	}
	
}
