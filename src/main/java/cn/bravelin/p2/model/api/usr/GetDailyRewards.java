/*
 * Fetches the daily reward entries and passes them to a DailyRewardListCallback. The constructor
 * stores the callback and calls req() at once. onSuccess turns each element of the "dailyRewards"
 * array into an OUserDailyReward, keeping server order, then calls the callback once.
 */
package cn.bravelin.p2.model.api.usr;

import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.api.BaseAPI;
import cn.bravelin.p2.model.vo.OUserDailyReward;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDailyRewards extends BaseAPI {
    private DailyRewardListCallback callback;

    public GetDailyRewards(DailyRewardListCallback callback) {
        this.callback = callback;

        req();
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Never null, so the callback gets an empty list when "dailyRewards" is missing.
        ArrayList<OUserDailyReward> list = new ArrayList<OUserDailyReward>();

        try {
            JSONArray entities = data.getJSONArray("dailyRewards");
            for (int i = 0; i < entities.length(); i++) {
                OUserDailyReward u = new OUserDailyReward();
                // If entry i fails to parse, the entries before it are still delivered.
                u.unserialize(entities.getJSONObject(i));

                list.add(u);
            }
        } catch (JSONException e) {
            // The log tag reads GetMysteryList, so log lines from this class appear under that
            // name.
            LogUtil.log("GetMysteryList>>" + e);
        }

        // Runs after both success and a caught parse error.
        callback.onResult(list);
    }
}
