/*
 * Loads the mystery store state and passes it to a MysteryListCallback. The refresh flag is stored
 * before req() runs from the constructor. onSuccess parses the "mystery" object into an
 * OUserStoreMystery.
 */
package cn.bravelin.p2.model.api.store;

import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.api.BaseAPI;
import cn.bravelin.p2.model.vo.OUserStoreMystery;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMysteryList extends BaseAPI {
    /**
     * Its false initializer is always overwritten by the constructor argument.
     */
    public boolean refresh = false;
    private MysteryListCallback callback;

    public GetMysteryList(boolean refresh, MysteryListCallback callback) {
        this.refresh = refresh;
        this.callback = callback;

        req();
    }

    @Override
    public void onSuccess(JSONObject data) {
        OUserStoreMystery u = null;

        try {
            // Created before getJSONObject is called, so a missing "mystery" key still yields a
            // non-null, default object.
            u = new OUserStoreMystery();
            u.unserialize(data.getJSONObject("mystery"));
        } catch (JSONException e) {
            LogUtil.log("GetMysteryList>>" + e);
        }

        // Called once, after success or a logged parse error.
        callback.onResult(u);
    }
}
