/*
 * Supplies payment and economy parameters by string key. getServerUrl returns the engine's server
 * URL only for the SERVER_URL key and an empty string otherwise. getIndexedInt appends an index to
 * a key prefix and delegates to getInt, which maps each known key to a fixed number or a
 * GameConstants static and gives 1 for any other key.
 */
package cn.bravelin.p2.model.constant;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.utils.LogUtil;

public class PayParamKeys {
	public static final String freqPayMagicKey = "FREQUENCY_PAY_MAGIC";
	public static final String freqPayTrueToolKey = "FREQUENCY_PAY_TRUE_TOOL";
	public static final String freqPayGiftKey = "FREQUENCY_PAY_GIFT";
	public static final String payTextShowPrefix = "IS_PAY_TEXT_SHOW_";
	public static final String payTextScaleKey = "PAY_TEXT_SCALE";
	public static final String gift1EnabledKey = "IS_GIFT_1_ENABLED";
	public static final String serverUrlKey = "SERVER_URL";
	public static final String defaultSkillNumKey = "DEFAULT_SKILL_NUM";
	public static final String priceClaw0Key = "PRICE_CLAW_0";
	public static final String priceSkillKey = "PRICE_SKILL";
	public static final String defaultCoinNumKey = "DEFAULT_COIN_NUM";
	public static final String heartMaxKey = "HEART_MAX";
	public static final String heartCdKey = "HEART_CD";
	public static final String magicPriceKey = "MAGIC_PRICE";
	public static final String power1PriceKey = "POWER_1_PRICE";
	public static final String power2PriceKey = "POWER_2_PRICE";
	public static final String promoAirshipCdKey = "PROMO_AIRSHIP_CD";

	public static String getServerUrl(String p_key) {
		return p_key.equals("SERVER_URL") ? EngineManager.SERVER_URL : "";
	}

	/**
	 * Example: getIndexedInt(payTextShowPrefix, 2) looks up IS_PAY_TEXT_SHOW_2, which matches no
	 * branch and so yields 1.
	 */
	public static int getIndexedInt(String p_key, int p_index) {
		return getInt(p_key + p_index);
	}

	public static int getInt(String p_key) {
		// Stays 0 if an exception is thrown before any branch assigns it, such as a null key
		// failing on equals.
		int retValue = 0;
    
		try {
			if ((p_key.equals("FREQUENCY_PAY_MAGIC")) || (p_key.equals("FREQUENCY_PAY_TRUE_TOOL"))) {
				retValue = 3;
			} else if (p_key.equals("FREQUENCY_PAY_GIFT")) {
				retValue = 4;
			} else if (p_key.equals("PAY_TEXT_SCALE")) {
				retValue = 10;
			} else if (p_key.equals("DEFAULT_COIN_NUM")) {
				retValue = 1200;
			} else if (p_key.equals("DEFAULT_SKILL_NUM")) {
				retValue = 3;
			} else if (p_key.equals("IS_GIFT_1_ENABLED")) {
				retValue = 0;
			} else if (p_key.equals("PRICE_CLAW_0")) {
				retValue = 500;
			} else if (p_key.equals("PRICE_SKILL")) {
				retValue = 500;
			} else if (p_key.equals("PROMO_AIRSHIP_CD")) {
				retValue = 5;
			} else if (p_key.equals("HEART_CD")) {
				// Read at call time, so changes to the mutable GameConstants fields show up here.
				retValue = GameConstants.heartCooldown;
			} else if (p_key.equals("HEART_MAX")) {
				retValue = GameConstants.maxHearts;
			} else {
				retValue = 1;
			}
		} catch (Exception ex) {
			LogUtil.log("SDKParams::getInt::p_key>>" + ex);
		}
		finally {
			// Returning from finally means no exception escapes; every call yields a number.
			return retValue;
		}
	}
}
