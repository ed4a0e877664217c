/*
 * Fetches the user's gifts along with the server time and passes both to a GiftListCallback. The
 * constructor stores the callback and calls req() at once. onSuccess reads "serverTime" first,
 * then each "gifts" element as an OCacheGift.
 */
package cn.bravelin.p2.model.api.usr;

import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.api.BaseAPI;
import cn.bravelin.p2.model.vo.OCacheGift;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGift extends BaseAPI {
    private GiftListCallback callback;

    public GetGift(GiftListCallback callback) {
        this.callback = callback;

        req();
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Both defaults reach the callback if parsing fails early: 0 and an empty list.
        long serverTime = 0;
        ArrayList<OCacheGift> gifts = new ArrayList<OCacheGift>();

        try {
            // Read before the array, so a missing "serverTime" also skips every gift.
            serverTime = data.getLong("serverTime");

            JSONArray entities = data.getJSONArray("gifts");
            for (int i = 0; i < entities.length(); i++) {
                OCacheGift u = new OCacheGift();
                // When entry i is bad, the serverTime already read and gifts 0 to i-1 are kept.
                u.unserialize(entities.getJSONObject(i));

                gifts.add(u);
            }
        } catch (JSONException e) {
            // Logged under the GetMysteryList tag, not this class's name.
            LogUtil.log("GetMysteryList>>" + e);
        }

        callback.onResult(serverTime, gifts);
    }
}
