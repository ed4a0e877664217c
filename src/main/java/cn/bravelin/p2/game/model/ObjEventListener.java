/*
 * Passes events 20131 and 20132 to its ObjEventHandler, ending a touch lock taken by a layer-101
 * gem.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.engine.core.EventListener;

class ObjEventListener implements EventListener {

    final ObjEventHandler owner;

    ObjEventListener(ObjEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int eventName, Object param) {
        // every registered event releases the touch lock
        switch (eventName) {
            default:
                // Without a pending trigger the event does nothing, so touch is unlocked at most
                // once per lock.
                if (owner.triggerObj != null) {
                    owner.game.unlockTouch();
                    owner.triggerObj = null;
                }
                break;
        }
    }
}
