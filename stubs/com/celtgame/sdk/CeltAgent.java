package com.celtgame.sdk;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

// Stand-in for the publisher's SDK (com.celtgame.sdk.CeltAgent): statistics only log; billing answers unpaid (302) unless
// a test called payNextOrder() first; confirmExit() hands the request back to the game.
public class CeltAgent {
    public static final int PAID = 301;
    public static final int NOT_PAID = 302;

    private static final String TAG = "CeltAgent";
    private static CeltAgent instance;
    private static boolean nextOrderPaid;

    private CeltListener listener;

    public static CeltAgent getInstance() {
        if (instance == null) {
            instance = new CeltAgent();
        }
        return instance;
    }

    // Test hook: the next order() (only that one) reports paid.
    public static void payNextOrder() {
        nextOrderPaid = true;
    }

    public void init(Activity activity, CeltListener listener) {
        this.listener = listener;
    }

    public void order(int orderId, int extra) {
        int code = nextOrderPaid ? PAID : NOT_PAID;
        nextOrderPaid = false;
        Log.d(TAG, "order " + orderId + " -> " + code);
        if (listener != null) {
            listener.onOrderResult(code);
        }
    }

    public boolean needPrompt(int id) {
        return true;
    }

    public boolean shouldPopup(int orderId, boolean compulsory) {
        return true;
    }

    public boolean isMusicEnabled() {
        return true;
    }

    public void confirmExit() {
        if (listener != null) {
            listener.onExitRequest();
        }
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onExit() {
        Log.d(TAG, "onExit");
    }

    public void onEvent(String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }

    public void setInfo(String key, JSONObject info) {
        Log.d(TAG, "setInfo " + key + " " + info);
    }

    public void setNotification(JSONObject notification, int delaySeconds) {
        Log.d(TAG, "setNotification " + notification + " in " + delaySeconds + " s");
    }

    public void onBegin(String level) {
        Log.d(TAG, "onBegin " + level);
    }

    public void onCompleted(String level) {
        Log.d(TAG, "onCompleted " + level);
    }

    public void onFailed(String level, String reason) {
        Log.d(TAG, "onFailed " + level + " " + reason);
    }

    public void onBuy(String item, int count, int price) {
        Log.d(TAG, "onBuy " + item + " x" + count + " for " + price);
    }

    public void onUse(String item, int count) {
        Log.d(TAG, "onUse " + item + " x" + count);
    }

    public void onReward(String item, int count, String trigger) {
        Log.d(TAG, "onReward " + item + " x" + count + " by " + trigger);
    }
}
