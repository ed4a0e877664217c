/*
 * Base for server requests. A subclass serializes itself; req adds the protocol version and
 * session token and sends to a URL derived from the class's package path. ack routes the reply to
 * onSuccess, which subclasses override, or to onFailed, which broadcasts the error code as an
 * event.
 */
package cn.bravelin.p2.model.api;

import cn.bravelin.engine.core.BaseVo;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.net.NetClient;
import cn.bravelin.engine.net.NetCallback;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.constant.PayParamKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API基础类.
 *
 */
public class BaseAPI extends BaseVo implements NetCallback {
    private JSONObject params;

    /**
     * Read from DataCenter.instance when the object is constructed, so an API object created while
     * that is null keeps null.
     */
    protected DataCenter dc = DataCenter.instance;

    public BaseAPI() {
        super();
    }

    /**
     * 请求服务器.
     */
    public final void req() {
        this.params = this.serialize();
		try {
			this.params.put("v", 5);
			// Requests made while there is no uuid go out without a token.
			if (null != this.dc.getUuid()) {
				this.params.put("token", this.dc.getUuid());
			}
		} catch (JSONException e) {
			LogUtil.log("BaseAPI>>" + e);
		}
        // Passing this as the NetCallback routes the reply through ack.
        NetClient.send(this.getUrl(), this.params, this);
    }

    public void onSuccess(JSONObject data) {
    }
    
    public void onFailed(int errCode) {
        // Negative codes dispatch event 100 and positive codes dispatch event 101; ack never
        // passes zero here.
        if (errCode < 0) {
            // 错误码小于0时，定义成严重错误
            EventDispatcher.dispatchEvent(100, errCode);
        } else {
            // 通用错误
            EventDispatcher.dispatchEvent(101, errCode);
        }
    }

    @Override
    public void ack(int errCode, JSONObject data) {
        LogUtil.log("[ACK]" + errCode);
        if (0 == errCode) {
            this.onSuccess(data);
        } else {
            this.onFailed(errCode);
        }
    }

    /**
     * 获取真实URL地址.
     *
     * @return 服务器地址加上 api 包之后的路径
     */
    private String getUrl() {
        // For a class cn.bravelin.p2.model.api.usr.CreateRole, the segments after "api" are
        // appended and the last is given a lowercase first letter, giving SERVER_URL +
        // "/usr/createRole". If no segment equals "api", the bare server URL is returned.
        String str = this.getClass().toString();
        String[] arr = str.split("\\.");
        String url = PayParamKeys.getServerUrl("SERVER_URL");
        boolean isCollecting = false;
        for (int i = 0; i < arr.length; i++) {
            if (isCollecting) {
                if (i == arr.length - 1)
                    url += "/" + arr[i].substring(0, 1).toLowerCase() + arr[i].substring(1);
                else
                    url += "/" + arr[i];
            }
            if (arr[i].equals("api"))
                isCollecting = true;
        }
        return url;
    }
}
