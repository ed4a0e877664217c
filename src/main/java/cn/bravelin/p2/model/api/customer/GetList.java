/*
 * Fetches the customer question list and passes it to a QuestionListCallback. The constructor
 * stores the callback and calls req() right away. onSuccess reads the "list" array and turns each
 * entry into an OQuestion, in server order, before invoking the callback once.
 */
package cn.bravelin.p2.model.api.customer;

import cn.bravelin.p2.model.api.BaseAPI;
import cn.bravelin.p2.model.vo.OQuestion;

import java.util.ArrayList;

import org.andengine.util.debug.Debug;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetList extends BaseAPI {
    private QuestionListCallback callback;

    public GetList(QuestionListCallback callback) {
        this.callback = callback;

        req();
    }

    @Override
    public void onSuccess(JSONObject data) {
        // The list is created before parsing, so the callback never gets null.
        ArrayList<OQuestion> list = new ArrayList<OQuestion>();

        try {
            // A missing "list" key throws here, and the callback then gets an empty list.
            JSONArray entities = data.getJSONArray("list");

            for (int i = 0; i < entities.length(); i++) {
                OQuestion q = new OQuestion();
                // If entry i fails to parse, entries before it are kept. With 5 entries and a bad
                // third one, the list holds 2.
                q.unserialize(entities.getJSONObject(i));

                list.add(q);
            }
        } catch (JSONException e) {
            Debug.g("GetList::onSuccess>>" + e);
        }

        // Reached after both a clean parse and a caught JSONException.
        callback.onResult(list);
    }
}
