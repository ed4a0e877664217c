/*
 * Listener on a frozen toy's color modifier. Each call to b passes the next entry of COLORS to the
 * toy's current view, wrapping with modulo; with four colors and colorIndex 5, entry 1 is used and
 * the index becomes 6.
 */
package cn.bravelin.p2.game.view.level.kits;

import org.andengine.entity.c;
import org.andengine.entity.modifier.q;
import org.andengine.util.modifier.i;

class ColorCycleListener implements q {
    
    final ToyKitView toy;
    
    ColorCycleListener(ToyKitView toy) {
        this.toy = toy;
    }

    @Override
    public void b(i<c> modifier, c item) {
        this.toy.currentView.a(ToyKitView.COLORS[this.toy.colorIndex++ % ToyKitView.COLORS.length]);
    }

    @Override
    public void a(i<c> modifier, c item) {
    }
}
