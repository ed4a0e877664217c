/*
 * Holds what a CallFunc step needs at run time: the callback to notify, the JSON node with its
 * event, offset and set keys, and the target those keys change. The two-argument constructor
 * leaves params null.
 */
package cn.bravelin.engine.action;

import org.json.JSONObject;

class ActionContext {
    public ActionCallback callback;
    public JSONObject params;
    public org.andengine.entity.a target;

    ActionContext(ActionCallback callback, org.andengine.entity.a target) {
        this.callback = callback;
        this.target = target;
    }

    ActionContext(ActionCallback callback, JSONObject params, org.andengine.entity.a target) {
        this.callback = callback;
        this.params = params;
        this.target = target;
    }
}
