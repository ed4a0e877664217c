/*
 * Layout sizes, slot counts and economy defaults for the game, split into final constants and
 * mutable statics.
 */
package cn.bravelin.p2.model.constant;

public class GameConstants {
	public static final int maxSlots = 8;
	public static final int rowCount = 4;
	/**
	 * Computed at class load as 8 + 4 = 12.
	 */
	public static final int totalSlots = maxSlots + rowCount;
	public static final float buttonWidth = 80.0F;
	public static final float buttonHeight = 35.0F;
	public static final float panelWidth = 211.0F;
	public static final float panelHeight = 250.0F;
	public static final int startLevel = 2;
	public static final float iconWidth = 80.0F;
	public static final float iconHeight = 30.0F;
	public static final int maxTextureSize = 1024;
	public static final int halfDaySeconds = 43200;
	  
	/**
	 * Not final, so other code can change these at runtime; heartCooldown and maxHearts are what
	 * PayParamKeys.getInt returns for HEART_CD and HEART_MAX.
	 */
	public static int baseCoins = 1000;
	public static int maxHearts = 6;
	public static int heartCooldown = 1800;
	public static int magicPrice = 500;
	public static int power1Price = 600;
	public static int power2Price = 800;
}
