/*
 * Toy view whose frames come from the KitView_<tier> layout, with image names rewritten for the
 * item's group. refresh counts finished pieces in sequence, shows one piece's frame or the
 * combined frame 0, and rebuilds when the frame or group changes. showComplete adds a
 * KitCompleteView that the frame update releases once it reports complete. A frozen item gets a
 * color-cycling modifier driven by ColorCycleListener.
 */
package cn.bravelin.p2.game.view.level.kits;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UIImage;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.engine.utils.MiscUtil;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.view.level.KitCompleteView;

import org.andengine.entity.modifier.al;
import org.andengine.entity.modifier.p;
import org.andengine.entity.modifier.t;
import org.andengine.util.color.a;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 玩具道具视图。
 * @ClassName: ToyKitView
 */
public class ToyKitView extends KitView {

    /**
     * Group the current view was built for; a group change forces a rebuild even when the frame
     * stays the same.
     */
    private int lastId;
    private KitCompleteView completeView;
    
    //---------- 变幻颜色的动画 ----------
    int colorIndex;
    /**
     * Built once while the item is frozen and reused; cleared whenever the frame view is rebuilt
     * so that the new view gets a fresh one.
     */
    private p colorCycle;

    // 循环使用的颜色。
    static final a[] COLORS = new a[] {
        cn.bravelin.engine.utils.MiscUtil.createOpaqueColor("#8590cc"), 
        MiscUtil.createOpaqueColor("#b6dfa6"), 
        MiscUtil.createOpaqueColor("#cc8686"), 
        a.u};

    public ToyKitView(Item data) {
        super(data);
    }

    @Override
    protected void setup() {
        try {
            // A missing layout is only logged, leaving childrenJson null.
            this.childrenJson = ((JSONObject) AssetCache.get("bravelin/game.json")).getJSONObject("KitView_" + kitData.tier).getJSONArray("children");
        } catch (JSONException ex) {
            LogUtil.log("UIView::initWithJson>>KitView_" + this.kitData.tier + " error: " + ex);
        }
        
        this.imagePrefix = "toy_" + kitData.tier + "_";
        // -1 matches no frame, so the first refresh always builds a view.
        this.currentIndex = -1;
        refresh();
    }
    
    @Override
    public void release() {
        completeView = null;
        colorCycle = null;
        super.release();
    }
    
    @Override
    protected void a(float delta) {
        // 完成了整个动画。
        if (completeView != null && completeView.complete) {
            // The completion view is released and dropped once it reports complete, so finished
            // effects do not pile up.
            completeView.release();
            completeView = null;
        }
        super.a(delta);
    }
    
    //---------- 完整的动画 ----------
    public void showComplete() {
        // Each call adds a new completion view and plays the completion sound; a previous,
        // still-running view is no longer referenced.
        this.completeView = new KitCompleteView();
        this.c(completeView);
        SoundManager.getInstance().playSound("bravelin/music/complete_toy.mp3");
    }
    
    //---------- 首先，先刷新一遍 ----------
    @Override
    protected void refresh() {
        int finishCount = 0;
        int lastIndex = -1;
        // finishCount counts pieces with a sequence value above 0, and lastIndex records the
        // highest such index.
        for (int i = 0; i < this.kitData.pieceCount; i++) {
            if (this.kitData.sequence[i] > 0) {
                finishCount++;
                lastIndex = i;
            }
        }

        // One finished piece at index 2 gives frame 3; no finished pieces gives frame 0; two or
        // more finished pieces also give frame 0.
        int displayIndex = lastIndex + 1;
        if(finishCount > 1) {
            // 多于一块时显示组合视图（第0帧）。
            displayIndex = 0;
        }
        boolean indexChanged = (this.lastId != this.kitData.group || displayIndex != this.currentIndex);
        if (indexChanged) {
            this.lastId = this.kitData.group;
            this.currentIndex = displayIndex;
            if (this.currentView != null) {
                this.currentView.release();
            }
            this.currentView = createChildView(this.currentIndex);
            this.a(0, this.currentView);
            this.colorCycle = null;
        }
        if (this.currentIndex == 0) {
            UIElement view;
            // c on child 100 receives whether some pieces are still unfinished; with 3 of 4
            // finished it receives true.
            this.getChildView(100).c(finishCount < this.kitData.pieceCount);
            for (int i = 0; i < this.kitData.pieceCount; i++) {
                view = this.getChildView(i);
                // Unfinished pieces get c(false); finished ones get c(true) and a value of 0.5
                // through e when some child item has progress at that index, otherwise 1.0.
                if (this.kitData.sequence[i] > 0) {
                    view.c(true);
                    if (this.hasCollected(i)) {
                        view.e(0.5f);
                    } else {
                        view.e(1.0f);
                    }
                } else {
                    view.c(false);
                }
            }
        }
        // Runs on every refresh, whether or not the view was rebuilt.
        this.updateColorCycle();
    }
    
    //---------- 得到子的控件 ----------
    @Override
    protected UIElement getChildView(int childIndex) {
        if (this.currentIndex == 0) {
            // On frame 0, pieces are named prefix, group, underscore, index, such as toy_1_2_3 for
            // tier 1, group 2, piece 3; other frames are a single image returned whole.
            return this.currentView.getChild(this.imagePrefix + this.kitData.group + "_" + childIndex);
        } else {
            return this.currentView;
        }
    }
    
    //---------- 是否有子道具已有进度 ----------
    protected boolean hasCollected(int pos) {
        // True as soon as any child item has a positive sequence value at pos; false when there
        // are no children.
        int count = this.kitData.children.size();
        Item child;
        for(int i = 0; i < count; i++) {
            child = this.kitData.children.get(i);
            if(child.sequence[pos] > 0) {
                return true;
            }
        }
        return false;
    }
    
    //---------- 创建当前帧的视图 ----------
    private UIElement createChildView(int frameIndex) {
        UIElement view;
        JSONObject json = this.getKitJson(frameIndex);
        // Image names are rewritten in the JSON before the view is built, so the rebuilt view
        // picks up the group's images.
        this.replaceColors(json);
        if(frameIndex == 0) {
            view = new UIElement();
            view.setupWithJson(json, null);
        } else {
            view = new UIImage();
            ((UIImage) view).initFromJson(json);
        }
        return view;
    }
    
    //---------- 替换颜色。 ----------
    private void replaceColors(JSONObject json) {
        try {
            if (json.getString("type").equals("Image")) {
                String src = json.getString("src");
                // Keeps the text from the last underscore onward: with imagePrefix toy_1_, group 2
                // and src abc_4, src and name both become toy_1_2_4.
                src = imagePrefix + kitData.group + src.substring(src.lastIndexOf("_"));
                json.put("src", src);
                json.put("name", src);
            } else if (json.has("children")) {
                JSONArray children = json.getJSONArray("children");
                int length = children.length();
                for (int i = 0; i < length; i++) {
                    replaceColors(children.getJSONObject(i));
                }
            }
        } catch(JSONException ex) {
            LogUtil.log("KitView::replaceColorInJson>>" + ex);
        }
    }
    
    //---------- 冻结时循环切换颜色 ----------
    private void updateColorCycle() {
        // ac is called on the current view before the frozen check, on every refresh.
        currentView.ac();
        if (kitData.frozen) {
            if (colorCycle == null) {
                //---------- 随机的起始颜色 ----------
                this.colorIndex = (int)(COLORS.length * Math.random());
                this.colorCycle = new t(new al(new org.andengine.entity.modifier.h(0.3f, new ColorCycleListener(this))));
            }
            // Passes the same colorCycle object to the current view on each refresh while the item
            // is frozen.
            this.currentView.a(this.colorCycle);
        }
    }
}
