/*
 * Base view for one level item. The constructor stores the Item and then calls the setup hook. f_
 * copies the item's position onto the view, and each frame update passes the item's active flag to
 * c before the inherited update runs.
 */
package cn.bravelin.p2.game.view.level.kits;

import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.p2.game.obj.Item;

/**
 * 所有道具视图的基类。
 * @ClassName: BaseKitView
 */
public class BaseKitView extends UIElement {

    public Item kitData;

    public BaseKitView(Item data) {
        kitData = data;
        // setup runs inside this constructor, before any subclass field initializers, so overrides
        // may rely only on kitData.
        setup();
    }

    @Override
    public void f_() {
        super.f_();
        syncPosition();
    }
    
    protected void setup() {
    }

    @Override
    public void release() {
        kitData = null;
        super.release();
    }
    
    @Override
    protected void a(float delta) {
        c(kitData.active);
        super.a(delta);
    }

    public void syncPosition() {
        f(kitData.position.x);
        g(kitData.position.y);
    }
}
