/*
 * Redraws the skill store tab on each event it receives and selects again the slot held in
 * SkillStoreTab's shared selectedIndex.
 */
package cn.bravelin.p2.ui.store;

import cn.bravelin.engine.core.EventListener;

class SkillRefreshListener implements EventListener {
   final SkillStoreTab owner;

   SkillRefreshListener(SkillStoreTab owner) {
      this.owner = owner;
   }

   /**
    * eventId is not checked; SkillStoreTab registers this listener only for event 1003.
    */
   @Override
   public void onEvent(int eventId, Object data) {
      // Rebinding comes first so the description set by selectItem reflects the refreshed skill
      // list.
      this.owner.refreshItems();
      this.owner.selectItem(SkillStoreTab.selectedIndex);
   }
}
