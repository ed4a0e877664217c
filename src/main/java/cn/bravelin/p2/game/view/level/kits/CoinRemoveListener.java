/*
 * Finish listener for a collected coin's modifier: b does nothing, and a queues the coin view for
 * removal from PopupManager, pairing with the addOverlay call made in collect.
 */
package cn.bravelin.p2.game.view.level.kits;

import cn.bravelin.p2.ui.PopupManager;

import org.andengine.entity.c;
import org.andengine.entity.modifier.q;
import org.andengine.util.modifier.i;

class CoinRemoveListener implements q {

    final CoinKitView view;

    CoinRemoveListener(CoinKitView view) {
        this.view = view;
    }

    @Override
    public void b(i<c> pModifier, c pItem) {
    }

    @Override
    public void a(i<c> pModifier, c pItem) {
        PopupManager.getInstance().queueRemoval(view);
    }
}
