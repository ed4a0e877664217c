/*
 * Buys a mystery-store item by id and reports the reward and updated sale entry. The id is stored
 * before req() runs from the constructor. onSuccess parses the optional "rewards" and "sellItem"
 * objects separately and passes both to a MysteryBuyCallback. Either may be null.
 */
package cn.bravelin.p2.model.api.store;

import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.api.BaseAPI;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserStoreMysteryItem;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyMysteryItem extends BaseAPI {
    public int mid;
    private MysteryBuyCallback callback;

    public BuyMysteryItem(int mid, MysteryBuyCallback callback) {
        this.callback = callback;
        this.mid = mid;

        req();
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Each stays null when its key is absent from the reply.
        OUserItem item = null;
        OUserStoreMysteryItem msItem = null;
        try {
            if (data.has("rewards")) {
                item = new OUserItem();
                // A throw here skips the "sellItem" parse, so msItem stays null while item is
                // non-null but may be unfilled.
                item.unserialize(data.getJSONObject("rewards"));
            }
            if (data.has("sellItem")) {
                msItem = new OUserStoreMysteryItem();
                msItem.unserialize(data.getJSONObject("sellItem"));
            }
        } catch (JSONException e) {
            LogUtil.log("BuyMysteryItem>>" + e);
        }

        // Called once in all cases, after a logged JSONException too.
        callback.onResult(item, msItem);
    }
}
