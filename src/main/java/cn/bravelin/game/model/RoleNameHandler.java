/*
 * Applies a confirmed rename. The new name is set on the shared user and reported to the stats
 * agent as "u_" + uid + "_" + name, then the user is saved and event 7003 is dispatched.
 */
package cn.bravelin.game.model;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.api.usr.RenameCallback;
import cn.bravelin.p2.model.constant.StatKeys;

import com.celtgame.sdk.CeltAgent;

import org.json.JSONException;
import org.json.JSONObject;

class RoleNameHandler implements RenameCallback {

    final DataCenter dataCenter;
    final String roleName;

    RoleNameHandler(DataCenter dataCenter, String roleName) {
        this.dataCenter = dataCenter;
        this.roleName = roleName;
    }

    @Override
    public void onResult() {
        this.dataCenter.user.name = this.roleName;
        try {
            CeltAgent.getInstance().setInfo(StatKeys.playerKey, new JSONObject().put("name", "u_" + this.dataCenter.user.uid + "_" + this.dataCenter.user.name));
    	} catch (JSONException e) {
            LogUtil.log("DataCenter::reqCreateRole>>" + e);
    	}
        this.dataCenter.saveUser();
        EventDispatcher.dispatchEvent(7003);
    }
}
