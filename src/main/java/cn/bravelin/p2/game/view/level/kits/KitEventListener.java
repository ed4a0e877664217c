/*
 * Routes dispatcher events to the KitManager it was built with, casting the payload each handler
 * expects: an Item to create, remove or update, an Item pair to merge, or a Coin to collect. Codes
 * not listed in the switch are ignored.
 */
package cn.bravelin.p2.game.view.level.kits;

import cn.bravelin.engine.core.EventListener;
import cn.bravelin.p2.game.obj.Coin;
import cn.bravelin.p2.game.obj.Item;

class KitEventListener implements EventListener {
    
    final KitManager manager;
    
    KitEventListener(KitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(int eventCode, Object data) {
        switch (eventCode) {
            case 20101:
                manager.createKit((Item) data);
                break;
            case 20102:
                // true makes removeKit release the removed view as well as detach it.
                manager.removeKit((Item) data, true);
                break;
            case 20103:
                manager.mergeKits((Item[]) data);
                break;
            case 20113:
                manager.updateKit((Item) data);
                break;
            case 20105:
                manager.openCoinKit((Coin) data);
                break;
        }
    }

}
