/*
 * Collection screen with one PulseHighlight child per toy, named "toy_" plus the toy id, and a
 * speech tip shown near the toys. The constructor creates the listener and loads the layout;
 * onInit wires the toy children, paints their states through updateToys and hides the tip. setUp
 * registers the listener for events 2003 and 1012 and animates a reward toy; release removes both
 * registrations, so setUp and release are meant to come in pairs. onUpdate uses one elapsed
 * counter to alternate between showing a random tip and hiding it, and touches on a toy act on
 * that toy's state.
 */
package cn.bravelin.p2.game.view.collect;

import cn.bravelin.engine.action.UtilAction;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UIImage;
import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo2.GameResult;
import cn.bravelin.p2.model.vo2.UserToyInfo;
import cn.bravelin.p2.ui.ShareBox;
import cn.bravelin.p2.ui.TextNotifier;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.p2.util.ItemTextHelper;
import cn.bravelin.p2.util.PromoPayHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.modifier.aj;
import org.andengine.entity.modifier.al;
import org.andengine.entity.modifier.h;
import org.andengine.entity.modifier.z;
import org.andengine.input.touch.TouchEvent;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectView extends UIElement {

    private int selectedToyId;
    /**
     * Refilled from DataCenter by each updateToys call and read by findToy and showRandomHint.
     */
    ArrayList<UserToyInfo> toys;
    private UIElement tip;

    /**
     * In seconds, counted from the last show or hide: a hidden tip appears after showDelay, and a
     * shown tip hides after hideDelay.
     */
    private float showDelay = 3f, hideDelay = 4f;
    private float elapsed = 0f;
    /**
     * Kept in a field so release removes the same instance that setUp added.
     */
    private EventListener listener;

    public CollectView() {
        listener = new ToyUpdateListener(this);
        HashMap<String, Class<?>> clsMap = new HashMap<String, Class<?>>();
        // Layout nodes of type "sp/SpShare" are built as ShareBox.
        clsMap.put("sp/SpShare", ShareBox.class);
        loadLayout("bravelin/game.json", "CollectView", clsMap);
    }

    @Override
    public void onInit() {
        super.onInit();

        PulseHighlight toy;
        ArrayList<UIElement> list = findChildren("toy_");
        int len = list.size();
        for (int i = 0; i < len; i++) {
            // Every child whose name starts with "toy_" must be a PulseHighlight, or this cast
            // fails.
            toy = (PulseHighlight) list.get(i);
            toy.addListener(this);
            toy.setInteractive(false);
        }
        updateToys();
        tip = getChild("spTip");
        tip.setVisible(false);
        // A negative X scale mirrors the tip background horizontally.
        tip.getChild("spBg2").setScaleX(-1f);

        // Starting at half of showDelay (1.5 of 3 s) brings the first random tip 1.5 s after init.
        elapsed = 0.5f * showDelay;
    }

    @Override
    public void release() {
        EventDispatcher.removeListener(2003, listener);
        EventDispatcher.removeListener(1012, listener);
        super.release();
    }

    public void setUp(GameResult result) {
        // 注册相关事件
        EventDispatcher.addListener(2003, listener);
        EventDispatcher.addListener(1012, listener);

        // Runs before the reward check, so FTE step 7 is tried even when there is no reward.
        FteManager.instance.tryStartStep(7);

        if (result == null || result.rewardToy == null) {
            return;
        }

        final PulseHighlight toy = (PulseHighlight) getChild("toy_" + result.rewardToy.id);
        // The reward toy starts fully transparent, and a modifier chain is attached that uses the
        // centre of the toy's bounds.
        toy.setAlpha(0f);
        toy.addModifier(
                new al(
                        new h(0.5f),
                        new z(
                                new org.andengine.entity.modifier.a(1.f, 0.5f, 1f),
                                new aj(1.5f, 3.50f, 1f, toy.getBounds().getCenterX(), toy.getBounds().getCenterY(),
                                        org.andengine.util.modifier.ease.f.a()))));
    }

    final void updateToys() {
        // Re-reads the list, so each event redraws every toy from the current DataCenter data;
        // each listed id must have a matching "toy_" child.
        toys = DataCenter.instance.getToyList();
        int len = toys.size();
        for (int i = 0; i < len; i++) {
            UserToyInfo toy = toys.get(i);
            PulseHighlight spToy = (PulseHighlight) getChild("toy_" + toy.id);
            updateToyState(spToy, toy);
        }
    }

    private void updateToyState(PulseHighlight spToy, UserToyInfo toyInfo) {
        UILabel txt = (UILabel) spToy.getChild("txtPrice");
        UIImage spFull = (UIImage) spToy.getChild("toy_full_" + toyInfo.id);

        // The price label is hidden in every state.
        txt.setVisible(false);

        int state = toyInfo.state;
        switch (state) {

            // State 0 keeps the image nearly invisible at alpha 0.01, 42 shows it opaque at
            // brightness 0, and 44 shows it opaque at brightness 1. Any other state leaves the
            // image as it was.
            case 0:
                spFull.setAlpha(0.01f);
                break;
            case 42:
                spFull.setBrightness(0f);
                spFull.setAlpha(1f);
                break;
            case 44:
                spFull.setAlpha(1f);
                spFull.setBrightness(1f);
                break;
        }
    }

    private UserToyInfo findToy(int id) {
        UserToyInfo toy;
        int len = toys.size();
        for (int i = 0; i < len; i++) {
            toy = toys.get(i);
            if (toy.id == id) {
                return toy;
            }
        }
        return null;
    }

    @Override
    public void onTouch(PulseHighlight target, TouchEvent e) {
        if (target.name.indexOf("toy_") == 0) {
            // The rest of the name is parsed as the id; for example "toy_12" gives 12.
            selectedToyId = Integer.parseInt(target.name.substring("toy_".length()));

            UserToyInfo toy = findToy(selectedToyId);

            int state = toy.state;
            // State 0 opens promo 5, 42 shows a toast with the toy's name, and 44 swings the toy
            // and shows its tip; other states do nothing.
            switch (state) {
                case 0:
                    PromoPayHelper.showPromo(5, 0, false);
                    break;
                case 42:
                    TextNotifier.showToast("我是" + toy.name + ",快帮我解锁");
                    break;
                case 44:
                    playSwing(toy.id);
                    showTip(toy.id);
                    break;
            }
        }
    }

    private void playSwing(int id) {
        String swing =
                "{\n" +
                        "        \"type\": \"Swing\",\n" +
                        "        \"rotateOffset\": 10,\n" +
                        "        \"time\": 0.2,\n" +
                        "        \"repeat\": 2,\n" +
                        "        \"interval\": 1,\n" +
                        "\t\"once\":true\n" +
                        "    }";
        try {
            // Runs a one-time Swing action on the toy child: rotate offset 10, time 0.2, repeated
            // 2 times with interval 1. A parse failure is only printed.
            UtilAction.runAction(getChild("toy_" + id), new JSONObject(swing));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void onUpdate(float deltaTime) {
        super.onUpdate(deltaTime);
        elapsed += deltaTime;
        // showTip and hideTip both reset elapsed, so the counter measures the current phase.
        // Example: a tip shown at time t hides at t+4, and the next tip appears at t+7.
        if (tip.isVisible()) {
            if (elapsed >= hideDelay) {
                hideTip();
            }
        } else {
            if (elapsed >= showDelay) {
                showRandomHint();
            }
        }
    }

    private void showRandomHint() {
        UserToyInfo toy;
        ArrayList<Integer> candidate = new ArrayList<Integer>();
        int len = toys.size();
        for (int i = 0; i < len; i++) {
            toy = toys.get(i);
            if (toy.state == 44) {
                candidate.add(toy.id);
            }
        }

        // When no toy is in state 44, nothing is shown and elapsed keeps growing, so this check
        // repeats on every frame.
        if (candidate.size() > 0) {
            // Math.random() returns a value in [0,1), so which lands in 0..size-1; for example, 3
            // candidates and 0.7 give index 2.
            int which = (int) (Math.random() * candidate.size());
            showTip(candidate.get(which));
        }
    }

    private void showTip(int toyId) {
        // Restarts the timer, so hideDelay counts from this show, even when a touch replaces a tip
        // already on screen.
        elapsed = 0;
        tip.setVisible(true);

        PulseHighlight toy = (PulseHighlight) getChild("toy_" + toyId);
        String content = DataCenter.instance.getRandomToyChat(toyId);
        // A newline in the wrapped text picks a three-line frame below; no newline picks a
        // two-line frame.
        String msg = ItemTextHelper.wrapText(content, 13);

        final int LINE_2 = 0, LINE_3 = 1, REVERSE_LINE_2 = 2, REVERSE_LINE_3 = 3;
        int expectType;
        // Toys left of x 480 get the reversed frames.
        if (toy.getX() < 480) {
            if (msg.indexOf("\n") == -1) {
                expectType = REVERSE_LINE_2;
            } else {
                expectType = REVERSE_LINE_3;
            }
        } else {
            if (msg.indexOf("\n") == -1) {
                expectType = LINE_2;
            } else {
                expectType = LINE_3;
            }
        }

        tip.setFrame(expectType);

        float x0 = toy.getX() + toy.getBounds().getCenterX();
        float y0 = toy.getY() + toy.getBounds().height;

        // 贴近上边缘时下移，否则不高于 yMin
        float yMin = -5f - tip.getBounds().height;
        if (x0 < 192 && y0 < yMin + 20) {
            y0 += 25f;
        } else {
            y0 = Math.max(y0, yMin);
        }

        tip.setX(x0);
        tip.setY(y0);

        // All four labels get the same text, whichever frame is set.
        UILabel txt1 = (UILabel) tip.getChild("txt1");
        txt1.setText(msg);
        UILabel txt2 = (UILabel) tip.getChild("txt2");
        txt2.setText(msg);
        UILabel txt3 = (UILabel) tip.getChild("txt3");
        txt3.setText(msg);
        UILabel txt4 = (UILabel) tip.getChild("txt4");
        txt4.setText(msg);

    }

    private void hideTip() {
        // Resetting elapsed starts the showDelay wait before the next random tip.
        elapsed = 0;
        tip.setVisible(false);
    }
}
