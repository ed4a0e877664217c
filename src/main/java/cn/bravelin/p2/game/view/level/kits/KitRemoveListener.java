/*
 * Finish listener for an absorb animation. When the modifier ends, it calls target.f with the
 * absorbed kit, drops the absorbed item from the target item's children, and sets marked so that
 * the target's next frame update calls refresh.
 */
package cn.bravelin.p2.game.view.level.kits;

import org.andengine.entity.c;
import org.andengine.entity.modifier.q;
import org.andengine.util.modifier.i;

class KitRemoveListener implements q {

    final KitView target;
    final KitView kit;

    KitRemoveListener(KitView target, KitView kit) {
        this.target = target;
        this.kit = kit;
    }

    @Override
    public void b(i<c> pModifier, c pItem) {
    }

    @Override
    public void a(i<c> pModifier, c pItem) {
        // kitData is null once the target has been released, so a target released during the
        // animation is left untouched.
        if (target.kitData != null) {
            target.f(kit);
            target.kitData.children.remove(kit.kitData);
            //Mark target as marked so that the children can be refreshed later
            target.kitData.marked = true;
        }
    }
}
