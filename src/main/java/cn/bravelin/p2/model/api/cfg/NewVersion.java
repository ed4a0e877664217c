/*
 * Requests version info for the given version number and hands the reply's JSON to a
 * VersionCallback, or null when the request fails.
 */
package cn.bravelin.p2.model.api.cfg;

import cn.bravelin.p2.model.api.BaseAPI;

import org.json.JSONObject;

public class NewVersion extends BaseAPI {
    /**
     * Assigned before req() runs, so it is already set when the request is made.
     */
    public int version;

    private VersionCallback callback;

    public NewVersion(int version, VersionCallback callback) {
        this.callback = callback;
        this.version = version;

        req();
    }

    @Override
    public void onSuccess(JSONObject data) {
        callback.onResult(data);
    }

    @Override
    public void onFailed(int code) {
        // The failure code is dropped, so a VersionCallback must treat null as the failure case.
        callback.onResult(null);
    }
}
