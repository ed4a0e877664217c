package cn.bravelin.p2.game.view.level.kits;

import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.view.level.IndicatorView;

import org.andengine.entity.modifier.w;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各种装备
 * @ClassName: KitView
 */
public class KitView extends BaseKitView {

    protected JSONArray childrenJson;
    protected String imagePrefix;
    protected IndicatorView levelOverlay;
    protected UIElement currentView;
    protected int currentIndex;
    protected int lastState;

    public KitView(Item data) {
        super(data);
    }

    @Override
    public void release() {
        childrenJson = null;
        currentView = null;
        levelOverlay = null;
        super.release();
    }

    protected void refresh() {
    }
    
    /* Attach the given kit, move it onto this kit and then remove it.*/
    public void moveTo(KitView target) {
        this.refresh();
        c(target);
        target.f(target.w() - w());
        target.g(target.x() - x());
        float tx = target.w();
        float ty = target.x();
        float dx = 0, dy = 0;

        if (target.currentIndex > 0) {
            UIElement print1 = getChildView(target.currentIndex - 1);
            UIElement print2 = target.getChildView(target.currentIndex - 1);
            if (print1 != null && print2 != null) {
                dx = print1.w() - print2.w();
                dy = print1.x() - print2.x();
            }
        }

        float distance = org.andengine.util.math.b.a(tx, ty, dx, dy);
        float duration = Math.min(0.3f, distance / 9600.0f + 0.2f);
        target.ac();
        target.a(new w(duration, tx, dx, ty, dy, new KitRemoveListener(this, target)));

    }
    
    protected JSONObject getKitJson(int index) {
        try {
            int length = childrenJson.length();
            for (int i = 0; i < length; i++) {
                 JSONObject json = childrenJson.getJSONObject(i);
                int frameIndex = json.has("frameIndex") ? json.getInt("frameIndex") : 0;
                if (frameIndex == index) {
                    return json;
                }
            }
        } catch (JSONException ex) {
            org.andengine.util.debug.a.g("KitView::getKitJson>>" + ex);
        }
        return null;
    }

    @Override
    protected void a(float delta) {
        if (kitData.hint != lastState) {
            lastState = kitData.hint;
            if (kitData.hint == 1 && levelOverlay == null) {
                levelOverlay = new IndicatorView();
                c(levelOverlay);
            }
        }
        if (levelOverlay != null) {
            levelOverlay.c(lastState == 1);
        }
        if (kitData.marked) {
            kitData.marked = false;
            refresh();
        }
        super.a(delta);
    }

    protected UIElement getChildView(int frameIndex) {
        return null; // Overridden by subclasses
    }
}
