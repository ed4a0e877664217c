/*
 * Builds a particle system for a named effect, positions its emitter and attaches the system to
 * the given layer. Effect data is loaded into AssetCache only on first use and reused after that,
 * but each call builds a new system with a fresh builder.
 */
package cn.bravelin.engine.particle;

import com.longevitysoft.android.xml.plist.domain.h;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.asset.AssetLoader;

import org.andengine.entity.particle2.g;
import org.andengine.ui.activity.BaseGameActivity;

public class ParticleEmitterLoader {
	
	public ParticleEmitterLoader(){
	}
	
	/**
	 * 创建粒子系统
	 * @param fileName 特效名字
	 */
	public static g<org.andengine.entity.c> create(BaseGameActivity activity ,String fileName ,float posX ,float posY ,org.andengine.entity.c layer){
		if (!AssetCache.contains(fileName)) {
			AssetLoader.loadParticles(fileName);
		}
		h data = (com.longevitysoft.android.xml.plist.domain.h)AssetCache.get(fileName);
		ParticleSystemBuilder builder =  new ParticleSystemBuilder(activity);
		builder.build(data);
		g part = builder.getParticleSystem();
		// The cast expects the builder's emitter to be of this type; any other type throws
		// ClassCastException.
		org.andengine.entity.particle2.emitter.b emitter = (org.andengine.entity.particle2.emitter.b)part.g();
		emitter.d(posX);
		emitter.e(posY);
		
		layer.c(part);
	
		return part;
	}	
}
