/*
 * Tracks the values a target should have while UtilAction builds an action tree, starting from
 * values read off the target. Each relative step (MoveBy, ScaleBy, RotateBy) can then start where
 * the step built before it ended, not where the target is now. applyState overwrites fields from a
 * JSON node and addState adds to them. Absent keys change nothing, and so does a null node.
 */
package cn.bravelin.engine.action;

import org.json.JSONException;
import org.json.JSONObject;

class ActionState {
    public float x, y, scaleX, scaleY, rotation, alpha;

    ActionState(org.andengine.entity.a target) {
        x = target.w();
        y = target.x();
        scaleX = target.D();
        scaleY = target.F();
        rotation = target.y();
        alpha = target.R();
    }

    public void applyState(JSONObject params) throws JSONException {
        if (params == null)
            return;

        if (params.has("x")) {
            x = (float) params.getDouble("x");
        }
        if (params.has("y")) {
            y = (float) params.getDouble("y");
        }
        if (params.has("scale")) {
            // A single "scale" value sets both axes.
            scaleX = (float) params.getDouble("scale");
            scaleY = (float) params.getDouble("scale");
        }
        if (params.has("rotation")) {
            rotation = (float) params.getDouble("rotation");
        }
        if (params.has("alpha")) {
            alpha = (float) params.getDouble("alpha");
        }
    }

    public void addState(JSONObject params) throws JSONException {
        if (params == null)
            return;

        if (params.has("x")) {
            x += (float) params.getDouble("x");
        }
        if (params.has("y")) {
            y += (float) params.getDouble("y");
        }
        if (params.has("scale")) {
            // The offset is added to both axes; for example, scales of 1.0 with offset 0.5 become
            // 1.5 each.
            scaleX += (float) params.getDouble("scale");
            scaleY += (float) params.getDouble("scale");
        }
        if (params.has("rotation")) {
            rotation += (float) params.getDouble("rotation");
        }
        if (params.has("alpha")) {
            alpha += (float) params.getDouble("alpha");
        }
    }
}
