/*
 * Receives a request's outcome as an error code with optional JSON data.
 */
package cn.bravelin.engine.net;

import org.json.JSONObject;

public interface NetCallback {
    void ack(int errCode, JSONObject data);
}
