/*
 * Builds animations from JSON nodes and starts them on a target. runAction applies a node's
 * top-level offset and set blocks to the target at once, then buildAction turns the node tree into
 * a modifier that is passed to target.a. buildAction walks the tree depth-first with one shared
 * ActionState, so each relative step starts from the end values of the step built before it. Types
 * it does not handle go to buildSpecialAction, whose presets read the target directly and leave
 * the state alone. On a JSON error it logs, attaches no modifier, and keeps any offset or set
 * already applied.
 */
package cn.bravelin.engine.action;

import java.util.HashMap;

import org.andengine.entity.modifier.ai;
import org.andengine.entity.modifier.ak;
import org.andengine.entity.modifier.al;
import org.andengine.entity.modifier.g;
import org.andengine.entity.modifier.h;
import org.andengine.entity.modifier.p;
import org.andengine.entity.modifier.t;
import org.andengine.entity.modifier.w;
import org.andengine.entity.modifier.y;
import org.andengine.entity.modifier.z;
import org.andengine.util.modifier.ease.j;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.utils.LogUtil;

public class UtilAction {
    /**
     * Named nodes stored by register and looked up by the name form of runAction; registering a
     * name again replaces its node.
     */
    private static HashMap<String, JSONObject> registry = new HashMap<String, JSONObject>();

    public static void register(String name, JSONObject node) {
        registry.put(name, node);
    }

    public static void runAction(org.andengine.entity.a target, String name) {
        runAction(target, registry.get(name), null);
    }

    public static void runAction(org.andengine.entity.a target, JSONObject node) {
        runAction(target, node, null);
    }

    public static void runAction(org.andengine.entity.a target, JSONObject node,
                                 ActionCallback callback) {
        try {
            // Applied to the target before the ActionState is made, so that state already starts
            // from the changed values.
            if (node.has("offset")) {
                applyOffset(target,
                        node.getJSONObject("offset"));
            }
            if (node.has("set")) {
                applySet(target,
                        node.getJSONObject("set"));
            }
            target.a(buildAction(target, new ActionState(target), node,
                    callback));
        } catch (JSONException e) {
            LogUtil.log("UtilAction::runAction>>" + e);
        }
    }

    /**
     * Returns the modifier for one node and advances state by the change the node will make.
     * Composite types recurse into their children in list order and all share the same state.
     * Example: state.x 100 and MoveBy deltaX 50 give a move from 100 to 150 and leave state.x at
     * 150. A following MoveTo with x 0 then starts at 150.
     */
    private static p buildAction(org.andengine.entity.a target, ActionState state,
                                           JSONObject node, ActionCallback callback) throws JSONException {
        p action = null;
        String type = node.getString("type");
        // Children are built in order, so each relative child starts from the previous child's end
        // values.
        if (type.equals("Sequence")) {
            JSONArray list = node.getJSONArray("list");
            p[] actions = new p[list.length()];
            for (int i = 0; i < list.length(); i++) {
                actions[i] = buildAction(target, state,
                        list.getJSONObject(i), callback);
            }
            action = new al(actions);
        } else if (type.equals("Spawn")) {
            JSONArray list = node.getJSONArray("list");
            p[] actions = new p[list.length()];
            for (int i = 0; i < list.length(); i++) {
                actions[i] = buildAction(target, state,
                        list.getJSONObject(i), callback);
            }
            action = new z(actions);
        } else if (type.equals("Repeat")) {
            if (node.has("times")) {
                action = new t(buildAction(target, state,
                        node.getJSONObject("action"), callback), node.getInt("times"));
            } else {
                action = new t(buildAction(target, state,
                        node.getJSONObject("action"), callback));
            }
        } else if (type.equals("CallFunc")) {
            // The whole node becomes the context's params, so its event, offset and set keys are
            // read again when the step runs.
            action = new CallFuncModifier(new ActionContext(callback,
                    node, target));
            // CallFuncModifier will change the target at run time, so state mirrors that change
            // here, offset before set in the same order it uses.
            try {
                if (node.has("offset")) {
                    state.addState(node.getJSONObject("offset"));
                }
                if (node.has("set")) {
                    state.applyState(node.getJSONObject("set"));
                }
            } catch (JSONException e) {
                LogUtil.log("CallFuncModifier::callFunc>>" + e);
            }
        } else if (type.equals("DelayTime")) {
            // Takes time only and leaves state unchanged.
            action = new h((float) node.getDouble("duration"));
        } else if (type.equals("MoveBy")) {
            // Starts come from state, not the target, which lets steps chain. deltaX and deltaY
            // are read again below to advance state.
            action = new w(
                    (float) node.getDouble("duration"),
                    state.x,
                    state.x + (float) node.getDouble("deltaX"),
                    state.y,
                    state.y + (float) node.getDouble("deltaY")
            );
            state.x += (float) node.getDouble("deltaX");
            state.y += (float) node.getDouble("deltaY");
        } else if (type.equals("ScaleBy")) {
            // Example: scaleX 1.0 and deltaScaleX 0.5 give a scale from 1.0 to 1.5, and
            // state.scaleX becomes 1.5.
            action = new ak(
                    (float) node.getDouble("duration"),
                    state.scaleX,
                    state.scaleX + (float) node.getDouble("deltaScaleX"),
                    state.scaleY,
                    state.scaleY + (float) node.getDouble("deltaScaleY")
            );
            state.scaleX += (float) node.getDouble("deltaScaleX");
            state.scaleY += (float) node.getDouble("deltaScaleY");
        } else if (type.equals("RotateBy")) {
            // Example: rotation 30 and deltaRotation 45 give 30 to 75, and state.rotation becomes
            // 75.
            action = new ai(
                    (float) node.getDouble("duration"),
                    state.rotation,
                    state.rotation + (float) node.getDouble("deltaRotation")
            );
            state.rotation += (float) node.getDouble("deltaRotation");
        } else if (type.equals("MoveTo")) {
            // Absolute version: the start comes from state and the end from x and y, and state is
            // then set to those values.
            action = new w(
                    (float) node.getDouble("duration"),
                    state.x,
                    (float) node.getDouble("x"),
                    state.y,
                    (float) node.getDouble("y")
            );
            state.x = (float) node.getDouble("x");
            state.y = (float) node.getDouble("y");
        } else if (type.equals("ScaleTo")) {
            action = new ak(
                    (float) node.getDouble("duration"),
                    state.scaleX,
                    (float) node.getDouble("scaleX"),
                    state.scaleY,
                    (float) node.getDouble("scaleY")
            );
            state.scaleX = (float) node.getDouble("scaleX");
            state.scaleY = (float) node.getDouble("scaleY");
        } else if (type.equals("RotateTo")) {
            action = new ai(
                    (float) node.getDouble("duration"),
                    state.rotation,
                    (float) node.getDouble("rotation")
            );
            state.rotation = (float) node.getDouble("rotation");
        } else if (type.equals("FadeTo")) {
            // Goes from state.alpha to the node's alpha and records that value for later steps.
            action = new org.andengine.entity.modifier.a(
                    (float) node.getDouble("duration"),
                    state.alpha,
                    (float) node.getDouble("alpha")
            );
            state.alpha = (float) node.getDouble("alpha");
        } else {
            // Any other type is a preset. Without "once" it is passed to t's one-argument
            // constructor, as a Repeat without times is. A "delay" key puts an h before it, the
            // same type DelayTime builds. Presets leave state unchanged, so relative steps after
            // them start from the earlier state.
            if (node.has("once")) {
                action = buildSpecialAction(target, node);
            } else {
                action = new t(buildSpecialAction(target,
                        node));
            }

            if (node.has("delay")) {
                action = new al(new h((float) node.getDouble("delay")), action);
            }
        }

        return action;
    }

    private static void callFunc(ActionContext context) {
        if (context.params == null)
            return;
        if (context.callback == null)
            return;
        try {
            context.callback.onEvent(context.params.getString("event"));
            if (context.params.has("offset")) {
                applyOffset(context.target, context.params.getJSONObject("offset"));
            }
            if (context.params.has("set")) {
                applySet(context.target, context.params.getJSONObject("set"));
            }
        } catch (JSONException e) {
            LogUtil.log("UtilAction::callFunc>>" + e);
        }
    }

    /**
     * Builds a preset from a node's "time"-based keys. Jump, InStamp and Patrol read target.w()
     * and target.x() at build time, not ActionState, so earlier steps in the same tree do not
     * shift them. A type that matches no branch leaves action null.
     */
    private static p buildSpecialAction(org.andengine.entity.a target,
                                                         JSONObject node) throws JSONException {
        p action = null;
        String type = node.getString("type");
        // With scaleXOffset 0.1 and scaleYOffset 0.2, the first ak gets 0.9 to 1.1 and 1.2 to 0.8,
        // and the second gets the reverse pairs, 1.1 to 0.9 and 0.8 to 1.2. Each takes "time".
        if (type.equals("Bubble")) {
            action = new al(
                    new ak(
                            (float) node.getDouble("time"),
                            1.0f - (float) node.getDouble("scaleXOffset"),
                            1.0f + (float) node.getDouble("scaleXOffset"),
                            1.0f + (float) node.getDouble("scaleYOffset"),
                            1.0f - (float) node.getDouble("scaleYOffset")
                    ), new ak(
                    (float) node.getDouble("time"),
                    1.0f + (float) node.getDouble("scaleXOffset"),
                    1.0f - (float) node.getDouble("scaleXOffset"),
                    1.0f - (float) node.getDouble("scaleYOffset"),
                    1.0f + (float) node.getDouble("scaleYOffset")
            )
            );
        } else if (type.equals("Delay")) {
            action = new h((float) node
                    .getDouble("time"));
        } else if (type.equals("Heart")) {
            // The time is split between two ak steps, 1.0 up to 1.0 plus scaleOffset and back, and
            // t gets the repeat count. For example, time 0.6 and scaleOffset 0.2 give two 0.3
            // steps, 1.0 to 1.2 and 1.2 to 1.0.
            float stepTime = (float) node.getDouble("time") / 2;
            action = new t(
                    new al(
                            new ak(
                                    stepTime,
                                    1.0f,
                                    1.0f + (float) node.getDouble("scaleOffset")
                            ),
                            new ak(
                                    stepTime,
                                    1.0f + (float) node.getDouble("scaleOffset"),
                                    1.0f
                            )
                    ), node.getInt("repeat")
            );
        } else if (type.equals("InScale")) {
            action = new ak(
                    (float) node.getDouble("time"),
                    0.0f,
                    1.0f,
                    1.0f,
                    1.0f,
                    org.andengine.util.modifier.ease.c.a()
            );
        } else if (type.equals("InStamp")) {
            // All three parts use the same "time": ak from fromScale to 1, modifier.a from
            // fromAlpha to 1 with ease j, and y ending at target.x(). For example, target.x() 300
            // and fromY 40 make y run from 260 to 300.
            action = new z(
                    new ak( // scale
                            (float) node.getDouble("time"),
                            (float) node.getDouble("fromScale"),
                            1.0f
                    ), new org.andengine.entity.modifier.a( // change alpha
                    (float) node.getDouble("time"),
                    (float) node.getDouble("fromAlpha"),
                    1.0f,
                    j.a()
            ), new y( // move
                    (float) node.getDouble("time"),
                    target.x() - (float) node.getDouble("fromY"),
                    target.x()
            )
            );
        } else if (type.equals("Jump")) {
            // All eight values are fixed at build time. For example, w() 100, x() 200, toHeight
            // -50, toX 80 and toY 0 give 100, 200, 100, 150, 180, 150, 180 and 200.
            action = new g(
                    (float) node.getDouble("time"),
                    target.w(),
                    target.x(),
                    target.w(),
                    target.x() + (float) node.getDouble("toHeight"),
                    target.w() + (float) node.getDouble("toX"),
                    target.x() + (float) node.getDouble("toHeight"),
                    target.w() + (float) node.getDouble("toX"),
                    target.x() + (float) node.getDouble("toY")
            );
        } else if (type.equals("Swing")) {
            // The steps take a quarter, a half and a quarter of the time, going 0 to
            // -rotateOffset, then to +rotateOffset, then back to 0, so each pass ends where it
            // began. For example, time 1.0 gives steps of 0.25, 0.5 and 0.25.
            float stepTime = (float) node.getDouble("time") / 4;
            action = new t(
                    new al(
                            new ai(
                                    stepTime,
                                    0.0f,
                                    -(float) node
                                            .getDouble("rotateOffset")
                            ), new ai(
                            stepTime * 2,
                            -(float) node.getDouble("rotateOffset"),
                            (float) node.getDouble("rotateOffset")
                    ), new ai(
                            stepTime,
                            (float) node.getDouble("rotateOffset"),
                            0.0f
                    )
                    ), node.getInt("repeat")
            );
        } else if (type.equals("Patrol")) {
            // Two w steps, each half the time, go from the target values minus the offsets to the
            // values plus them and back. For example, w() 100 and offsetX 30 give 70 to 130, then
            // 130 to 70, ending where the first step began.
            float stepTime = (float) node.getDouble("time") / 2;
            action = new al(
                    new w(
                            stepTime,
                            target.w()
                                    - (float) node
                                    .getDouble("offsetX"),
                            target.w()
                                    + (float) node
                                    .getDouble("offsetX"),
                            target.x()
                                    - (float) node
                                    .getDouble("offsetY"),
                            target.x()
                                    + (float) node
                                    .getDouble("offsetY")
                    ), new w(
                    stepTime,
                    target.w()
                            + (float) node.getDouble("offsetX"),
                    target.w()
                            - (float) node.getDouble("offsetX"),
                    target.x()
                            + (float) node.getDouble("offsetY"),
                    target.x()
                            - (float) node.getDouble("offsetY")
            )
            );
        } else if (type.equals("Wave")) {
            // A z of ak from fromScale to 1 and modifier.a from 1 to toAlpha, both over the same
            // time.
            action = new z(new ak(
                    (float) node.getDouble("time"),
                    (float) node.getDouble("fromScale"), 1.0f),
                    new org.andengine.entity.modifier.a(
                            (float) node.getDouble("time"),
                            1.0f,
                            (float) node.getDouble("toAlpha")
                    )
            );
        }

        // The interval adds an h after the preset. Because this happens before buildAction wraps
        // the preset, the interval sits inside the t wrapper, while a "delay" sits outside it.
        if (node.has("interval")) {
            action = new al(action, new h(
                    (float) node.getDouble("interval")
            ));
        }

        return action;
    }

    /**
     * Each present key adds its value to the matching getter and writes the sum back. For example,
     * key x with w() 100 and x -20 calls f(80). Scale adds the same offset to D() and F() and sets
     * both together.
     */
    public static void applyOffset(org.andengine.entity.c target, JSONObject node) throws JSONException {
        if (node == null)
            return;
        if (node.has("x")) {
            target.f(target.w() + (float) node.getDouble("x"));
        }
        if (node.has("y")) {
            target.g(target.x() + (float) node.getDouble("y"));
        }
        if (node.has("scale")) {
            target.e(target.D() + (float) node.getDouble("scale"), target.F() + (float) node.getDouble("scale"));
        }
        if (node.has("rotation")) {
            target.h(target.y() + (float) node.getDouble("rotation"));
        }
        if (node.has("alpha")) {
            target.e(target.R() + (float) node.getDouble("alpha"));
        }
    }

    /**
     * Takes the same keys as applyOffset, but the values replace the target's values instead of
     * adding to them. One scale value sets both axes. A null node, or a node with none of these
     * keys, changes nothing.
     */
    public static void applySet(org.andengine.entity.c target, JSONObject node) throws JSONException {
        if (node == null)
            return;
        if (node.has("x")) {
            target.f((float) node.getDouble("x"));
        }
        if (node.has("y")) {
            target.g((float) node.getDouble("y"));
        }
        if (node.has("scale")) {
            target.e((float) node.getDouble("scale"), (float) node.getDouble("scale"));
        }
        if (node.has("rotation")) {
            target.h((float) node.getDouble("rotation"));
        }
        if (node.has("alpha")) {
            target.e((float) node.getDouble("alpha"));
        }
    }
}
