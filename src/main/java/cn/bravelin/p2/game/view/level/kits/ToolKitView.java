/*
 * Tool view whose frames come from the ToolView_<layer> layout. refresh picks a frame from the
 * item's priority and hidden flag, rebuilds currentView only when that frame changes, and on the
 * combined frame 0 gives each piece a value of 0.5 or 1.0 through e, depending on hasItems.
 */
package cn.bravelin.p2.game.view.level.kits;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UIImage;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.game.obj.Item;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolKitView extends KitView {

    public ToolKitView(Item data) {
        super(data);
    }


    @Override
    protected void setup() {
        try {
            // A missing layout or key is only logged, leaving childrenJson null for later lookups.
            this.childrenJson = ((JSONObject) AssetCache.get("bravelin/game.json")).getJSONObject("ToolView_" + this.kitData.layer).getJSONArray("children");
        } catch (JSONException ex) {
            LogUtil.log("UIView::initWithJson>>ToolView" + this.kitData.layer + " error: " + ex);
        }
        this.imagePrefix = "tool_" + kitData.layer + "_";
        // -1 matches no frame, so the refresh below always builds the first view.
        this.currentIndex = -1;
        refresh();
    }
    
    @Override
    protected void refresh() {
        // Priority p shows frame p + 1, and a hidden item always shows frame 0; priority 2 gives
        // frame 3 unless hidden.
        int displayIndex = kitData.priority + 1;
        if (kitData.hidden) {
            displayIndex = 0;
        }
        if (displayIndex != currentIndex) {
            currentIndex = displayIndex;
            if (currentView != null) {
                // The previous frame view is released before its replacement is built and passed
                // to a at index 0.
                currentView.release();
            }
            currentView = createChildView(currentIndex);
            this.a(0, currentView);
        }
        
        if (currentIndex == 0) {
            // Pieces are read only on frame 0, by name from the current container, for indices 0
            // to pieceCount - 1.
            for (int i = 0; i < this.kitData.pieceCount; i++) {
                UIElement view = this.getChildView(i);
                if (this.hasItems(i)) {
                    view.e(0.5f);
                } else {
                    view.e(1.0f);
                }
            }
        }
    }
    
    @Override
    protected UIElement getChildView(int childIndex) {
        // Looks up the piece named imagePrefix plus the index, such as tool_3_1 for layer 3, piece
        // 1.
        return this.currentView.getChild(this.imagePrefix + childIndex);
    }
    
    protected boolean hasItems(int index) {
        // The answer depends only on whether the item has any children at all; the index does not
        // change it.
        if(this.kitData.children.isEmpty()) {
            return false;
        }
        return true;
    }
    
    private UIElement createChildView(int frameIndex) {
        JSONObject json = this.getKitJson(frameIndex);
        UIElement view;
        // Frame 0 is a container built from nested JSON; any other frame is a single image.
        if(frameIndex == 0) {
            view = new UIElement();
            view.setupWithJson(json, null);
        } else {
            view = new UIImage();
            ((UIImage) view).initFromJson(json);
        }
        return view;
    }
}
