/*
 * Coin view that loads the CoinView layout. Once collect is called, it starts a 0.4-second
 * modifier and adds itself to the popup overlay, where CoinRemoveListener queues it for removal
 * when that modifier ends.
 */
package cn.bravelin.p2.game.view.level.kits;

import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.ui.PopupManager;

import org.andengine.entity.modifier.w;

/**
 * 金币视图。
 * @ClassName: CoinKitView
 */
public class CoinKitView extends BaseKitView {

    private boolean collected;

    public CoinKitView(Item data) {
        super(data);
    }

    @Override
    protected void setup() {
        loadLayout("bravelin/game.json", "CoinView");
    }

    /**
     * 金币飞走的动画。
     */
    public void collect() {
        collected = true;
        a(new w(0.4f, w(), 480.0f, x(), 0.0f, new CoinRemoveListener(this)));
        PopupManager.getInstance().addOverlay(this);
    }
    
    @Override
    public void syncPosition() {
        // After collect, the item's position is no longer copied each frame, so it cannot override
        // the coin's fly-away animation.
        if (!collected) {
            super.syncPosition();
        }
    }
}
