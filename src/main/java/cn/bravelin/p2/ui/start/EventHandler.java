/*
 * Routes three event ids to the owning start panel: one starts the level, one retries the stored
 * power selection, and one clears it.
 */
package cn.bravelin.p2.ui.start;

import cn.bravelin.engine.core.EventListener;

class EventHandler implements EventListener {
    final WinStartPanel owner;

    EventHandler(WinStartPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int eventid, Object obj) {
        switch (eventid) {
            case 1006:
                owner.startLevel();
                break;
            case 1003:
                // The index is read and cleared before the toggle, so a retry that fails again
                // stores it afresh through toggleSkill.
                int index = owner.selectedIndex;
                owner.selectedIndex = (-1);
                if (index > (-1)) owner.toggleSkill(index);
                break;
            case 1004:
                owner.selectedIndex = (-1);
                break;
        }
    }
}
