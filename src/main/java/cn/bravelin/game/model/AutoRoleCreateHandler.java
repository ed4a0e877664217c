/*
 * Handles the server's reply to a role-creation request. It stores the returned uid and uuid on
 * the shared DataCenter user and saves it, dispatches event 7002 unless the creation was
 * automatic, and reports the player name to the stats agent.
 */
package cn.bravelin.game.model;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.api.usr.RoleCreateCallback;
import cn.bravelin.p2.model.constant.StatKeys;

import com.celtgame.sdk.CeltAgent;

import org.andengine.util.debug.Debug;
import org.json.JSONObject;

class AutoRoleCreateHandler implements RoleCreateCallback {

    final DataCenter dataCenter;

    final String roleName;

    /**
     * When true, onResult skips dispatching event 7002; the user is still stored and saved either
     * way.
     */
    final boolean autoCreate;

    AutoRoleCreateHandler(DataCenter dataCenter, String roleName, boolean autoCreate) {
        this.dataCenter = dataCenter;
        this.roleName = roleName;
        this.autoCreate = autoCreate;
    }

    @Override
    public void onResult(int uid, String uuid) {
        this.dataCenter.user.uid = uid;
        this.dataCenter.user.uuid = uuid;
        this.dataCenter.saveUser();
        Debug.e("DataCenter::reqAutoCreateRole>>" + uid + "_" + this.roleName);
        if (!this.autoCreate) {
            EventDispatcher.dispatchEvent(7002);
        }
        try {
        	// The reported name is built from the stored uid and user.name, not from roleName. Any
        	// exception here is only logged, and the user saved above stays saved.
        	CeltAgent.getInstance().setInfo(StatKeys.playerKey, new JSONObject().put("name", "u_" + this.dataCenter.user.uid + "_" + this.dataCenter.user.name));
        } catch (Exception e) {
        	LogUtil.log("DataCenter::reqCreateRole>>" + e);
        }
    }
}
