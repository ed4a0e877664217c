/*
 * Fetches a ranking list for a level and passes it to a RankListCallback. levelID and isTopOrMe
 * are stored before req() runs from the constructor. onSuccess reads the "list" array and turns
 * each entry into an ORankItem, keeping server order, then calls the callback once.
 */
package cn.bravelin.p2.model.api.rank;

import cn.bravelin.p2.model.api.BaseAPI;
import cn.bravelin.p2.model.vo.ORankItem;

import java.util.ArrayList;

import org.andengine.util.debug.Debug;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetList extends BaseAPI {
    public int levelID;
    /**
     * Only stored and sent along with the request. No code here chooses between the two views.
     */
    public boolean isTopOrMe;

    private RankListCallback callback;

    public GetList(int levelID, boolean isTopOrMe, RankListCallback callback) {
        this.levelID = levelID;
        this.isTopOrMe = isTopOrMe;
        this.callback = callback;

        req();
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Never null. Parse failures leave it empty or partly filled.
        ArrayList<ORankItem> list = new ArrayList<ORankItem>();

        try {
            // If "list" is absent, the callback receives an empty list.
            JSONArray entities = data.getJSONArray("list");

            for (int i = 0; i < entities.length(); i++) {
                ORankItem item = new ORankItem();
                // A bad entry at index i stops the loop, and entries 0 to i-1 are kept.
                item.unserialize(entities.getJSONObject(i));

                list.add(item);
            }
        } catch (JSONException e) {
            Debug.g("GetList::onSuccess>>" + e);
        }

        // Runs after a caught parse error as well as on success.
        callback.onResult(list);
    }
}
