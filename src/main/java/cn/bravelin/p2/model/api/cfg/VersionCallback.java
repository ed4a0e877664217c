/*
 * Callback receiving the raw JSON reply of a version check.
 */
package cn.bravelin.p2.model.api.cfg;

import org.json.JSONObject;

public interface VersionCallback {
    public void onResult(JSONObject data);
}
