/*
 * Forwards event 20104 to its EventWaitStep's markReady; any other id is ignored.
 */
package cn.bravelin.p2.guide.level;

import cn.bravelin.engine.core.EventListener;

class OwnerEventListener implements EventListener {
    final EventWaitStep owner;

    OwnerEventListener(EventWaitStep owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int id, Object data) {
        switch (id) {
            case 20104:
                owner.markReady();
                break;
        }
    }

}
