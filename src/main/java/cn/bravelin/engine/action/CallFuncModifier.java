/*
 * A zero-duration modifier that, when updated, runs a CallFunc node's effects. It sends the node's
 * event to the callback, applies the node's offset and then set blocks to the target, and sets d_2
 * to mark itself done. d clears that flag. copy, e and f return a new instance that shares the
 * same context, so every copy acts on the same target and callback.
 */
package cn.bravelin.engine.action;

import org.andengine.entity.modifier.p;
import org.andengine.util.modifier.i;
import org.json.JSONException;

import cn.bravelin.engine.utils.LogUtil;

public class CallFuncModifier extends org.andengine.util.modifier.d<org.andengine.entity.c> implements
        p {
    @Override
    public i e() {
        return this.copy();
    }

    @Override
    public p f() {
        return this.copy();
    }

    private ActionContext context;

    public CallFuncModifier(ActionContext context) {
        this.context = context;
    }

    public CallFuncModifier copy() {
        return new CallFuncModifier(context);
    }

    @Override
    public float b() {
        return 0;
    }

    @Override
    public float c() {
        return 0;
    }

    // Runs the callback at once and takes no time
    @Override
    public float a(final float pSecondsElapsed, org.andengine.entity.c pItem) {
        a(pItem);
        c(pItem);
        return 0;
    }

    @Override
    public void d() {
        // Clears the flag that a(pItem) sets after running, so the node can run again.
        d_2 = false;
    }

    @Override
    protected void a(org.andengine.entity.c pItem) {
        super.a(pItem);
        try {
            // With no event key or no callback, notification is skipped, but offset and set still
            // apply.
            if (context.params.has("event") && context.callback != null) {
                context.callback.onEvent(context.params.getString("event"));
            }
            if (context.params.has("offset")) {
                UtilAction.applyOffset(context.target,
                        context.params.getJSONObject("offset"));
            }
            if (context.params.has("set")) {
                UtilAction.applySet(context.target,
                        context.params.getJSONObject("set"));
            }
        } catch (JSONException e) {
            LogUtil.log("CallFuncModifier::callFunc>>" + e);
        }

        d_2 = true;
    }
}
