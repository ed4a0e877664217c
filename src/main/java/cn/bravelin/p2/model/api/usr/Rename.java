/*
 * Renames the user and signals completion with a no-argument callback. The name is set before
 * req() runs from the constructor.
 */
package cn.bravelin.p2.model.api.usr;

import cn.bravelin.p2.model.api.BaseAPI;

import org.json.JSONObject;

public class Rename extends BaseAPI {
    public String name;
    private RenameCallback callback;

    public Rename(String name, RenameCallback callback) {
        this.callback = callback;
        this.name = name;

        req();
    }

    @Override
    public void onSuccess(JSONObject data) {
        // The reply body is not read. A successful call is the only signal.
        callback.onResult();
    }
}
