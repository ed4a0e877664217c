/*
 * Claims the daily reward for a given day, optionally doubled, and reports whether the server
 * accepted it. day and isDouble are set before req() runs from the constructor. onSuccess reads a
 * boolean "result" and passes it to an AcceptRewardCallback.
 */
package cn.bravelin.p2.model.api.usr;

import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.api.BaseAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class AcceptDailyReward extends BaseAPI {
    public int day;
    public boolean isDouble;
    private AcceptRewardCallback callback;

    public AcceptDailyReward(int day, boolean isDouble, AcceptRewardCallback callback) {
        this.day = day;
        this.isDouble = isDouble;
        this.callback = callback;

        req();
    }

    @Override
    public void onSuccess(JSONObject data) {
        boolean accepted;
        try {
            // getBoolean throws when "result" is missing or not a boolean, which leads to the
            // fallback below.
            accepted = data.getBoolean("result");
        } catch (JSONException e) {
            // A reply that cannot be read counts as not accepted.
            accepted = false;
            LogUtil.log("AcceptDailyReward>>" + e);
        }

        // Always called with a definite value once onSuccess runs.
        callback.onResult(accepted);
    }
}
