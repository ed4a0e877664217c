package cn.bravelin.engine.particle;

import com.longevitysoft.android.xml.plist.domain.j;
import com.longevitysoft.android.xml.plist.domain.l;
import com.longevitysoft.android.xml.plist.domain.m;

import java.util.Map;

import cn.bravelin.engine.asset.AssetCache;

import org.andengine.entity.particle2.emitter.i;
import org.andengine.entity.particle2.h;
import org.andengine.entity.particle2.initializer.g;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Turns a parsed plist dictionary into a particle system. Every key read must be present with the
 * expected type, or a cast or null dereference fails.
 */
public class ParticleSystemBuilder {
	private h particleSystem;
	
	private org.andengine.entity.particle2.emitter.b emitter;

	private Map<String, j> config;

	private org.andengine.util.texturepack.j texture;

	private float textureWidth;

	private float textureHeight;
	private BaseGameActivity activity;

	public ParticleSystemBuilder(BaseGameActivity activity) {
		this.activity = activity;
	}


	public h getParticleSystem() {
		return particleSystem;
	}

	/**
	 * map配置设置特效系统
	 */
	public void build(com.longevitysoft.android.xml.plist.domain.h data) {
		// The plist root is cast to a dictionary. initEmitter must run first because it creates
		// the particle system and the texture size that the later steps use.
		config = ((com.longevitysoft.android.xml.plist.domain.d) data.a()).a();
		
		initEmitter();
		addInitializers();
		addModifiers();
	}

	private void initEmitter(){
		// The texture must already be in AssetCache; nothing here loads it.
		texture  = (org.andengine.util.texturepack.j) AssetCache.get("particles/" + ((m) config.get(ParticleKeys.textureFileName)).a());
		
		textureWidth = texture.u();
		textureHeight = texture.v();
		
		float sourcePositionVarianceX = ((l) config.get(ParticleKeys.sourcePositionVarianceX)).a();
		float sourcePositionVarianceY = ((l) config.get(ParticleKeys.sourcePositionVarianceY)).a();
		// 特效源点X,Y
		emitter = new i(0, 0, sourcePositionVarianceX, sourcePositionVarianceY);
		float maxParticles = ((l) config.get(ParticleKeys.maxParticles)).a();
		float particleLifespan = ((l) config.get(ParticleKeys.particleLifespan)).a();
		// Example: maxParticles 100 and particleLifespan 2 give 50, which is used for both rate
		// arguments. A lifespan of 0 gives Infinity, since this is float division.
		float rate = maxParticles / particleLifespan;
		particleSystem = new h(emitter,rate,rate,(int)maxParticles,texture,activity.p());
		
		particleSystem.n = ((l) config.get(ParticleKeys.duration)).a();
		// -1 means no fixed duration; any other value sets the flag.
		if (particleSystem.n != -1){
			particleSystem.o = true;
		}
	}
	
	
	/**
	 * 粒子 属性做了优化 只要出现0的属性 全都不会编译到java层来
	 */
	private void addInitializers() {
		float gravityx = ((l) config.get(ParticleKeys.gravityX)).a();
		float gravityy = ((l) config.get(ParticleKeys.gravityY)).a();

		// 引力
		if (gravityx != 0 || gravityy != 0) {
			// The y component is passed negated.
			org.andengine.entity.particle2.initializer.a gravity = new org.andengine.entity.particle2.initializer.a(gravityx, -gravityy);
			particleSystem.a(gravity);
		}

		float speed = ((l) config.get(ParticleKeys.speed)).a();
		float speedVar = ((l) config.get(ParticleKeys.speedVariance)).a();
		float angle = ((l) config.get(ParticleKeys.angle)).a();
		float angleVar = ((l) config.get(ParticleKeys.angleVariance)).a();
		// These ranges are centred on the base value. Example: speed 100 with variance 20 gives 90
		// to 110. Angle works the same way.
		if (speed > 0 || speedVar > 0) {
			org.andengine.entity.particle2.initializer.h vel = new org.andengine.entity.particle2.initializer.h(speed - 0.5f * speedVar, speed - 0.5f * speedVar + speedVar,
					angle - 0.5f * angleVar, angle - 0.5f * angleVar + angleVar);
			particleSystem.a(vel);
		}

		float lifeSpan = ((l) config.get(ParticleKeys.particleLifespan)).a();
		float lifeSpanVar = ((l) config.get(ParticleKeys.particleLifespanVariance)).a();
		if (lifeSpan > 0 || lifeSpanVar > 0) {
			// Example: lifespan 2 with variance 1 gives 1.5 to 2.5.
			float min = lifeSpan - lifeSpanVar * 0.5f;
			float max = min + lifeSpanVar;
			g life = new g(min, max);
			particleSystem.a(life);
		}
		
	
		// Blending is always added. The other initializers are skipped when their values are zero.
		int blendFuncSource =  ((com.longevitysoft.android.xml.plist.domain.g) config.get(ParticleKeys.blendFuncSource)).a();
		int blendFuncDestination =  ((com.longevitysoft.android.xml.plist.domain.g) config.get(ParticleKeys.blendFuncDestination)).a();
		org.andengine.entity.particle2.initializer.e blend = new org.andengine.entity.particle2.initializer.e(blendFuncSource, blendFuncDestination);
		particleSystem.a(blend);
	}

	/**
	 * 设置粒子修改器
	 */
	private void addModifiers() {

		float startParticleSize = ((l) config.get(ParticleKeys.startParticleSize)).a();
		float startParticleSizeVariance = ((l) config.get(ParticleKeys.startParticleSizeVariance)).a();
		float finishParticleSize = ((l) config.get(ParticleKeys.finishParticleSize)).a();
		float finishParticleSizeVariance = ((l) config.get(ParticleKeys.finishParticleSizeVariance)).a();
		
		// scale
		if (startParticleSize > 0 || startParticleSizeVariance > 0 || finishParticleSize > 0 || finishParticleSizeVariance > 0) {
			// Sizes are scaled against the longer texture side. Example: a 64x32 texture with
			// start size 32 and variance 16 gives 0.5 to 0.75. The base is floored at 0.1, and the
			// variance is added after that floor.
			float maxSide = textureWidth > textureHeight ? textureWidth : textureHeight;
			float start = Math.max(0.1f, startParticleSize / maxSide);
			float finish = Math.max(0.1f, finishParticleSize / maxSide);
			org.andengine.entity.particle2.modifier.e scale = new org.andengine.entity.particle2.modifier.e(start, start + startParticleSizeVariance/ maxSide, finish, finish+ finishParticleSizeVariance / maxSide);
			particleSystem.a(scale);
		}

		float rotateStart = ((l) config.get(ParticleKeys.rotationStart)).a();
		float rotateStartVar = ((l) config.get(ParticleKeys.rotationStartVariance)).a();
		float rotateEnd = ((l) config.get(ParticleKeys.rotationEnd)).a();
		float rotateEndVar = ((l) config.get(ParticleKeys.rotationEndVariance)).a();

		// 旋转
		if (rotateStart != 0 || rotateStartVar > 0 || rotateEnd != 0 || rotateEndVar > 0) {
			// Unlike speed, these ranges run upward from the base instead of being centred on it.
			// A negative variance on its own does not enable rotation.
			org.andengine.entity.particle2.modifier.d rotate = new org.andengine.entity.particle2.modifier.d(rotateStart, rotateStart + rotateStartVar, rotateEnd, rotateEnd + rotateEndVar);
			particleSystem.a(rotate);
		}

		float startA = ((l) config.get(ParticleKeys.startColorAlpha)).a();
		float startVarianceA = ((l) config.get(ParticleKeys.startColorVarianceAlpha)).a();
		float finishA = ((l) config.get(ParticleKeys.finishColorAlpha)).a();
		float finishVarianceA = ((l) config.get(ParticleKeys.finishColorVarianceAlpha)).a();

		// 透明度
		if (startA > 0 || startVarianceA > 0 || finishA > 0 || finishVarianceA > 0) {			
			org.andengine.entity.particle2.modifier.a alpha = new org.andengine.entity.particle2.modifier.a(startA, startA + startVarianceA, finishA, finishA + finishVarianceA);
			particleSystem.a(alpha);			
		}
	}
}
