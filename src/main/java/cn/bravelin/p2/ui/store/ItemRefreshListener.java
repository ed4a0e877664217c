/*
 * Listens for event 1003 and, when it arrives, redraws the item store tab and selects again the
 * slot held in ItemStoreTab's shared selectedIndex.
 */
package cn.bravelin.p2.ui.store;

import cn.bravelin.engine.core.EventListener;

class ItemRefreshListener implements EventListener {
   /**
    * The tab this listener redraws. The tab creates the listener in a field initializer, so the
    * reference is set before the tab registers it.
    */
   final ItemStoreTab owner;

   ItemRefreshListener(ItemStoreTab owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(int eventId, Object data) {
      // Any event id other than 1003 is ignored.
      switch (eventId) {
         case 1003:
            this.owner.refreshItems();
            // refreshItems runs first so the labels are rebound before the selection sets the
            // description text.
            this.owner.selectItem(ItemStoreTab.selectedIndex);
            break;
      }
   }
}
