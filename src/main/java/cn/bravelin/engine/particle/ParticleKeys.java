/*
 * Holds the string keys of a particle-effect property list as constants, covering the emitter
 * source, motion, radial values, lifetime, texture, blending, color and size. Each value is the
 * literal key text, so it must match the file's spelling and case exactly. Renaming a constant
 * does not change the key it stands for, but editing its value does.
 */
package cn.bravelin.engine.particle;

/**
 * 特效PList解析中的关键字
 */
public class ParticleKeys {

	public final static String rotationStart = "rotationStart";

	public final static String rotationStartVariance = "rotationStartVariance";

	public final static String rotationEnd = "rotationEnd";

	public final static String rotationEndVariance = "rotationEndVariance";

	/**
	 * The value ends in a lowercase x even though the constant's name does not; the Y, variance
	 * and gravity keys use the same lowercase axis suffix.
	 */
	public final static String sourcePositionX = "sourcePositionx";

	public final static String sourcePositionY = "sourcePositiony";

	public final static String sourcePositionVarianceX = "sourcePositionVariancex";

	public final static String sourcePositionVarianceY = "sourcePositionVariancey";

	public final static String emitterType = "emitterType";

	public final static String gravityX = "gravityx";

	public final static String gravityY = "gravityy";

	public final static String speed = "speed";

	public final static String speedVariance = "speedVariance";

	/**
	 * The radial and tangential variance keys use the shorter Accel spelling, so they are not
	 * simply the base key with Variance added.
	 */
	public final static String radialAcceleration = "radialAcceleration";

	public final static String radialAccelVariance = "radialAccelVariance";

	public final static String tangentialAcceleration = "tangentialAcceleration";

	public final static String tangentialAccelVariance = "tangentialAccelVariance";

	public final static String maxRadius = "maxRadius";

	public final static String maxRadiusVariance = "maxRadiusVariance";

	public final static String minRadius = "minRadius";

	public final static String minRadiusVariance = "minRadiusVariance";

	public final static String rotatePerSecond = "rotatePerSecond";

	public final static String rotatePerSecondVariance = "rotatePerSecondVariance";

	public final static String particleLifespan = "particleLifespan";

	public final static String particleLifespanVariance = "particleLifespanVariance";

	/**
	 * emitterRate, maxParticles, duration, emitterType and textureFileName have no Variance
	 * partner.
	 */
	public final static String emitterRate = "emitterRate";

	public final static String maxParticles = "maxParticles";

	public final static String textureFileName = "textureFileName";
	
	public final static String angle = "angle";
	
	public final static String angleVariance = "angleVariance";
	
	public final static String duration = "duration";
	
	public final static String blendFuncSource = "blendFuncSource";

	public final static String blendFuncDestination = "blendFuncDestination";

	/**
	 * Color is split into one key per channel. Start, start variance, finish and finish variance
	 * each get an alpha key plus red, green and blue, for four alpha keys and twelve RGB keys.
	 */
	public final static String startColorAlpha = "startColorAlpha";

	public final static String startColorVarianceAlpha = "startColorVarianceAlpha";

	public final static String finishColorAlpha = "finishColorAlpha";

	public final static String finishColorVarianceAlpha = "finishColorVarianceAlpha";
	
	public final static String startColorRed = "startColorRed";

	public final static String startColorGreen = "startColorGreen";

	public final static String startColorBlue = "startColorBlue";

	public final static String startColorVarianceRed = "startColorVarianceRed";

	public final static String startColorVarianceGreen = "startColorVarianceGreen";

	public final static String startColorVarianceBlue = "startColorVarianceBlue";

	public final static String finishColorRed = "finishColorRed";

	public final static String finishColorGreen = "finishColorGreen";

	public final static String finishColorBlue = "finishColorBlue";

	public final static String finishColorVarianceRed = "finishColorVarianceRed";

	public final static String finishColorVarianceGreen = "finishColorVarianceGreen";

	public final static String finishColorVarianceBlue = "finishColorVarianceBlue";
	
	/**
	 * Size keys follow the same layout as color: start and finish, each with its own variance key.
	 */
	public final static String startParticleSize = "startParticleSize";

	public final static String startParticleSizeVariance = "startParticleSizeVariance";

	public final static String finishParticleSize = "finishParticleSize";

	public final static String finishParticleSizeVariance = "finishParticleSizeVariance";
}
