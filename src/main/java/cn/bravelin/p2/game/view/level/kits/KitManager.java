/*
 * Keeps one view per level item as children of this element and in step with the model. After
 * register, dispatcher events reach the create, remove, merge, update and coin handlers through
 * KitEventListener, and release removes those listeners again. Each frame the backdrop's c flag
 * follows whether a selected, active item exists, the depth comparator is handed to a, and every
 * kit view copies its item's position before the inherited update runs.
 */
package cn.bravelin.p2.game.view.level.kits;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.game.obj.Coin;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.view.level.HandView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关卡中所有道具视图的管理器。
 * @ClassName: KitManager
 */
public class KitManager extends UIElement {

    private GameLevelState model;
    private List<BaseKitView> kits;
    private HandView backdrop;
    private KitDepthComparator depthComparator;
    /**
     * One listener instance is used for every code, so the add calls in register and the remove
     * calls in release must use the same codes.
     */
    private EventListener eventListener = new KitEventListener(this);

    public KitManager(GameLevelState model) {
        this.model = model;
        depthComparator = new KitDepthComparator(this);
        kits = new ArrayList<BaseKitView>();
        // The backdrop is created once, added as a child, and starts with c(false) until an item
        // is selected.
        backdrop = new HandView();
        c(backdrop);
        backdrop.c(false);
    }

    /**
     * Must be called before any kit events are handled; until then the manager creates no views.
     */
    public void register() {
        EventDispatcher.addListener(20101, eventListener);
        EventDispatcher.addListener(20102, eventListener);
        EventDispatcher.addListener(20103, eventListener);
        EventDispatcher.addListener(20113, eventListener);
        EventDispatcher.addListener(20105, eventListener);
    }

    @Override
    public void release() {
        EventDispatcher.removeListener(20101, eventListener);
        EventDispatcher.removeListener(20102, eventListener);
        EventDispatcher.removeListener(20103, eventListener);
        EventDispatcher.removeListener(20113, eventListener);
        EventDispatcher.removeListener(20105, eventListener);
        // kits is set to null after clearing, so any frame update or event after release would
        // fail.
        backdrop = null;
        kits.clear();
        kits = null;
        depthComparator = null;
        model = null;
        super.release();
    }

    /**
     * Picks the view class from data.kind: 1 gives a toy, 2 a tool and 3 a coin. The new view is
     * added as a child and appended to kits, and the view is returned.
     */
    BaseKitView createKit(Item data) {
        BaseKitView kit = null;
        try {
            //按类型创建视图：玩具、工具、金币。
            if (data.kind == 1) {
                kit = new ToyKitView(data);
            } else if (data.kind == 2) {
                kit = new ToolKitView(data);
            } else if (data.kind == 3) {
                kit = new CoinKitView(data);
            } else {
                kit = null;
            }
            c(kit);
            kits.add(kit);
        } catch (Exception ex) {
            // Errors while building a view are logged with the item's layer and contents, and the
            // method returns whatever was assigned before the failure.
            org.andengine.util.debug.a.g("okit=" + data.layer + " " + data);
            org.andengine.util.debug.a.g("addKitView>>>" + ex);
        }
        return kit;
    }

    BaseKitView removeKit(Item data, boolean destroy) {
        BaseKitView kit;
        // Scans from the end and stops at the first view whose item is the same object, not merely
        // an equal one. The view leaves both the children and the list, and is released only when
        // destroy is true.
        for (int i = kits.size() - 1; i >= 0; --i) {
            kit = kits.get(i);
            if (kit.kitData == data) {
                f(kit);
                kits.remove(i);
                if (destroy) {
                    kit.release();
                }
                return kit;
            }
        }
        return null;
    }

    /**
     * Looks up a view by item identity without removing it; returns null when no view holds that
     * item.
     */
    private BaseKitView findKit(Item data) {
        BaseKitView kit;
        int length = kits.size();
        for (int i = 0; i < length; i++) {
            kit = kits.get(i);
            if (kit.kitData == data) {
                return kit;
            }
        }
        return null;
    }

    void mergeKits(Item[] pairs) {
        // The first item's view is taken out without release because absorb reattaches it to the
        // second view and animates it there.
        KitView kit1 = (KitView) removeKit(pairs[0], false);
        KitView kit2 = (KitView) findKit(pairs[1]);
        if (kit1 != null && kit2 != null) {
            kit2.absorb(kit1);
        }
    }

    void updateKit(Item data) {
        BaseKitView kit = findKit(data);
        // Only kind 1 (toy) items get the completion effect; updates for other kinds are ignored.
        if (kit != null && data.kind == 1) {
            ((ToyKitView) kit).showComplete();
        }
    }

    void openCoinKit(Coin coin) {
        // Removed without release because collect reuses the same view for its animation and
        // overlay.
        BaseKitView kit = removeKit(coin, false);
        if (kit != null) {
            ((CoinKitView) kit).collect();
        }
    }
    
    @Override
    protected void a(float delta) {
        if (model.selectedKit != null && model.selectedKit.active) {
            backdrop.c(true);
            // The backdrop is placed 5 units past the selected item's position on both axes; an
            // item at (100, 40) gives (105, 45).
            backdrop.c(model.selectedKit.position.x + 5, model.selectedKit.position.y + 5);
        } else {
            backdrop.c(false);
        }
        // Views are ordered before their positions are synced, so the order each frame comes from
        // the previous frame's positions.
        a(this.depthComparator);

        int count = kits.size();
        for (int i = 0; i < count; i++) {
            kits.get(i).syncPosition();
        }
        super.a(delta);
    }
}
