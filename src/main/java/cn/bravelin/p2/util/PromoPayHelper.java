/*
 * Starts store purchases through the CeltAgent SDK. Both showPromo and pay first record the
 * purchase in DataCenter. When EngineManager.soundEnabled is true, they either show a PromoWindow
 * or send a buy-start stat event and post an OrderTask to the UI thread. When sound is off, a
 * PromoWindow(false) is shown instead.
 */
package cn.bravelin.p2.util;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.constant.PayParamKeys;
import cn.bravelin.p2.model.constant.StatKeys;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.PromoWindow;

import com.celtgame.sdk.CeltAgent;

import java.util.ArrayList;

public class PromoPayHelper {

	public static final void showPromo(int orderId, int type, boolean compulsory) {
		LogUtil.log("showPromo/" + orderId + "/" + type);
		DataCenter.instance.buyStoreItem(orderId, type);

		if (EngineManager.soundEnabled == true) {
			if (isPromoBlocked(orderId)) {
				PopupManager.getInstance().showPopup(new PromoWindow(false));
			} else if (shouldShowPopup(orderId, compulsory)) {
				PopupManager.getInstance().showPopup(
						new PromoWindow(needsPrompt(orderId)));
			} else {
				CeltAgent.getInstance().onEvent(
						StatKeys.buyStartPrefix + orderId);
				orderOnUiThread(orderId);
			}
		} else {
			PopupManager.getInstance().showPopup(new PromoWindow(false));
		}
	}

	public static final void pay(int orderId, int type) {
		LogUtil.log("pay/" + orderId + "/" + type);
		DataCenter.instance.buyStoreItem(orderId, type);

		if (EngineManager.soundEnabled == true) {
			if (isPromoBlocked(orderId)) {
				PopupManager.getInstance().showPopup(new PromoWindow(false));
			} else if (needsPrompt(orderId)) {
				LogUtil.log("===========direct pay============ " + orderId);
				CeltAgent.getInstance().onEvent(
						StatKeys.buyStartPrefix + orderId);
				orderOnUiThread(orderId);
			} else {
				CeltAgent.getInstance().onEvent(
						StatKeys.buyStartPrefix + orderId);
				orderOnUiThread(orderId);
			}
		} else {
			PopupManager.getInstance().showPopup(new PromoWindow(false));
		}
	}

	public static boolean isPayTextShown(int id) {
		// True only when the pay parameter "IS_PAY_TEXT_SHOW_<id>" equals 1.
		return 1 == PayParamKeys.getInt("IS_PAY_TEXT_SHOW_" + id);
	}

	/** 支付是否被屏蔽 */
	public static final boolean isPromoBlocked(int type) {
		// Returns false for every order, so the blocked branches in showPromo and pay are never
		// taken.
		return false;
	}

	public static void reportStat(int type) {
		// The type argument is ignored, and the same event code is dispatched every time.
		EventDispatcher.dispatchEvent(20132);
	}

	public static int totalQuantity(ArrayList<OUserItem> items) {
		// An empty list gives 0; quantities are summed as int.
		int result = 0;
		for (int i = 0; i < items.size(); ++i) {
			result += items.get(i).getQuantity();
		}
		return result;
	}

	private static boolean needsPrompt(int orderId) {
		boolean r = CeltAgent.getInstance().needPrompt(orderId);
		return r;
	}

	/** 是否应该弹出支付提示 */
	private static final boolean shouldShowPopup(int orderId, boolean compulsory) {
		boolean r = CeltAgent.getInstance().shouldPopup(orderId, compulsory);
		LogUtil.log("SDK:::::::::::" + r + "::" + orderId + "::" + compulsory);
		return r;
	}

	private static void orderOnUiThread(int id) {
		// Posts the SDK order call to the UI thread of AssetCache.activity instead of running it
		// on the calling thread.
		AssetCache.activity.runOnUiThread(new OrderTask(id));
	}
}
