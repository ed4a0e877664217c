/*
 * Shared logic for toy and tool views built from layout JSON. Subclasses fill childrenJson and
 * imagePrefix in setup and build currentView in refresh. Each frame, the hint flag decides whether
 * a lazily created indicator is shown, and a marked item triggers one refresh. absorb animates
 * another kit onto this one and ends through KitRemoveListener.
 */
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

    /**
     * Array of frame layouts; getKitJson picks entries from it by their frameIndex.
     */
    protected JSONArray childrenJson;
    protected String imagePrefix;
    protected IndicatorView indicator;
    protected UIElement currentView;
    /**
     * Frame currently built into currentView; subclasses start it at -1 so the first refresh
     * always builds a view.
     */
    protected int currentIndex;
    /**
     * Last hint value seen; starts at 0, so the indicator is first created when hint becomes 1.
     */
    protected int lastState;

    public KitView(Item data) {
        super(data);
    }

    @Override
    public void release() {
        childrenJson = null;
        currentView = null;
        indicator = null;
        super.release();
    }

    protected void refresh() {
    }
    
    /* Attach the given kit, move it onto this kit and then remove it.*/
    public void absorb(KitView kit) {
        // Refresh first so that getChildView below reads this view's up-to-date frame.
        this.refresh();
        c(kit);
        // Subtracts this view's w() and x() from the kit's, so tx and ty hold the difference
        // between the two.
        kit.f(kit.w() - w());
        kit.g(kit.x() - x());
        float tx = kit.w();
        float ty = kit.x();
        float dx = 0, dy = 0;

        // With a frame above 0, the end offset is the gap between the matching pieces at index
        // currentIndex - 1; otherwise the end point stays at 0, 0.
        if (kit.currentIndex > 0) {
            UIElement ownPiece = getChildView(kit.currentIndex - 1);
            UIElement kitPiece = kit.getChildView(kit.currentIndex - 1);
            if (ownPiece != null && kitPiece != null) {
                dx = ownPiece.w() - kitPiece.w();
                dy = ownPiece.x() - kitPiece.x();
            }
        }

        float distance = org.andengine.util.math.b.a(tx, ty, dx, dy);
        // Duration is 0.2 s plus distance / 9600, capped at 0.3 s: a distance of 480 gives 0.25 s,
        // and 960 or more gives 0.3 s.
        float duration = Math.min(0.3f, distance / 9600.0f + 0.2f);
        kit.ac();
        kit.a(new w(duration, tx, dx, ty, dy, new KitRemoveListener(this, kit)));

    }
    
    /**
     * Returns the first entry whose frameIndex matches, or null if none matches or the JSON cannot
     * be read.
     */
    protected JSONObject getKitJson(int index) {
        try {
            int length = childrenJson.length();
            for (int i = 0; i < length; i++) {
                 JSONObject json = childrenJson.getJSONObject(i);
                // Entries without frameIndex count as frame 0.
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
            // The indicator is only built the first time hint turns to 1 and is kept afterwards;
            // later changes only switch its c flag.
            if (kitData.hint == 1 && indicator == null) {
                indicator = new IndicatorView();
                c(indicator);
            }
        }
        if (indicator != null) {
            indicator.c(lastState == 1);
        }
        // The flag is cleared before refresh, so one marking causes exactly one refresh.
        if (kitData.marked) {
            kitData.marked = false;
            refresh();
        }
        super.a(delta);
    }

    /**
     * Base views have no pieces; callers such as absorb treat null as no piece.
     */
    protected UIElement getChildView(int childIndex) {
        return null; // Overridden by subclasses
    }
}
