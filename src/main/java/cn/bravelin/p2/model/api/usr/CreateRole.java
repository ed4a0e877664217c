/*
 * Creates a role with the given name and returns the server's uid and token. The constructor
 * stores the name and tries to read the device id and line number from Android's TelephonyManager.
 * It then calls req(), so these fields are set, or left null, before it runs. onSuccess first
 * defers to BaseAPI's handling of the reply, then passes the uid and token to a
 * RoleCreateCallback.
 */
package cn.bravelin.p2.model.api.usr;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.api.BaseAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateRole extends BaseAPI {
    public String name;
    public String deviceId;
    public String phoneNum;

    private RoleCreateCallback callback;

    public CreateRole(String name, RoleCreateCallback callback) {
        this.callback = callback;
        this.name = name;

        // DeviceInfo
        try {
            // Any exception here, including a null service or a refused permission, is caught and
            // logged. deviceId and phoneNum then stay at whatever was assigned before the failure,
            // possibly null.
            TelephonyManager tm = (TelephonyManager) EngineManager.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            this.deviceId = tm.getDeviceId();
            this.phoneNum = tm.getLine1Number();
        } catch (Exception e) {
            LogUtil.log("CreateRole>>" + e);
        }

        req();
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Runs the base class handling before this class reads its own fields from the reply.
        super.onSuccess(data);

        try {
            // A missing "token" throws here, so no callback is made for that reply.
            String ticket = data.getString("token");
            if (data.has("uid")) {
                callback.onResult(data.getInt("uid"), ticket);
            } else {
                // 0 stands in for a uid when the reply has no "uid" key.
                callback.onResult(0, ticket);
            }
        } catch (JSONException e) {
            LogUtil.log("CreateRole::onSuccess>>" + e);
        }
    }
}
