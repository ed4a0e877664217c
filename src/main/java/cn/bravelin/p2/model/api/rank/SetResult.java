/*
 * Submits a user's score result and returns the ratio and rank from the reply. The constructor
 * builds a key from the score before calling req(), so both fields are ready. On success, each
 * value is read only if present. On failure, only the code is logged and the callback is not
 * invoked.
 */
package cn.bravelin.p2.model.api.rank;

import cn.bravelin.engine.utils.MiscUtil;
import cn.bravelin.p2.model.api.BaseAPI;
import cn.bravelin.p2.model.vo.OUserResult;

import org.andengine.util.debug.Debug;
import org.json.JSONException;
import org.json.JSONObject;

public class SetResult extends BaseAPI {
    public OUserResult result;
    public String key;
    private RankResultCallback callback;

    public SetResult(OUserResult result, RankResultCallback callback) {
        this.result = result;
        // MiscUtil.md5 is applied to "p2" followed by the decimal score. A score of 1200 gives the
        // input string "p21200".
        this.key = MiscUtil.md5("p2" + this.result.score);
        this.callback = callback;

        req();
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Both default to 0, so a reply missing either key still reports 0 for it.
        int ratio = 0;
        int rank = 0;

        try {
            if (data.has("ratio")) {
                ratio = data.getInt("ratio");
            }
            if (data.has("rank")) {
                rank = data.getInt("rank");
            }
        } catch (JSONException e) {
            Debug.g("API::SetResult>>" + e);
        } finally {
            // finally makes the callback run even when getInt throws, passing whatever was read
            // before the error.
            callback.onResult(ratio, rank);
        }
    }

    @Override
    public void onFailed(int code) {
        // Unlike the success path, no callback is made here.
        Debug.e("onFailed:" + code);
    }
}
