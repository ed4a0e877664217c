/*
 * Hosts the store popup. It loads the WinStore layout with an item tab and a skill tab, and
 * switches between them with the btnTab buttons. It tracks the active tab in selectedTab. On a
 * switch it deactivates the old tab through onRefresh and activates the new one through
 * onDataChanged, passing the slot to select. The static helpers map menu or skill values to slot
 * indexes for callers that open the window on a given tab and slot.
 */
package cn.bravelin.p2.ui.store;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.p2.ui.CallbackWindow;
import cn.bravelin.p2.ui.CloseableWindow;
import cn.bravelin.p2.ui.FlareEffect;
import cn.bravelin.p2.ui.PopupManager;

import org.andengine.input.touch.TouchEvent;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public class StoreWindow extends CloseableWindow {
   public static final int TAB_ITEM = 0;
   public static final int SUBTAB_NONE = 0;
   public static final int SUBTAB_FIRST = 1;
   public static final int SKILL_NONE = 0;
   public static final int SKILL_FIRST = 1;
   public static final int SKILL_SECOND = 2;
   /**
    * -1 means no tab is active; switchTab compares against it, so this must be reset on exit for
    * the next opening to activate a tab.
    */
   private int selectedTab = -1;
   private int initialTab;
   private int initialItem;

   /**
    * Values 1 and 2 are kept, and every other value, including negatives, becomes 0.
    */
   public static final int normalizeItem(int item) {
      switch (item) {
         case 1:
            return 1;
         case 2:
            return 2;
         default:
            return 0;
      }
   }

   public static final int tabCount() {
      return 3;
   }

   /**
    * Gives the skill tab slot for a skill id: 2002 is slot 1 and 2004 is slot 2, matching the ids
    * that SkillStoreTab buys from those slots; any other id gives 0.
    */
   public static final int skillToItem(int skillId) {
      switch (skillId) {
         case 2002:
            return 1;
         case 2004:
            return 2;
         default:
            return 0;
      }
   }

   // item tab slot of the hearts pack: tab 101 lists store items 1-4 in slots 0-3, store item 4 is the hearts
   public static final int getHeartItem() {
      return 3;
   }

   public StoreWindow() {
      this(0, 0);
   }

   /**
    * tab picks the tab shown first, and item is the slot passed to that tab's onDataChanged, where
    * -1 keeps the tab's stored selection.
    */
   public StoreWindow(int tab, int item) {
      this.initialTab = tab;
      this.initialItem = item;
      // The map tells loadLayout which classes to use for these layout keys, so the tab children
      // are ItemStoreTab and SkillStoreTab, which the CallbackWindow casts below depend on.
      HashMap<String, Class> map = new HashMap<String, Class>();
      map.put("sp/TabStore1", ItemStoreTab.class);
      map.put("sp/TabStore2", SkillStoreTab.class);
      map.put("sp/SpToyItemBg", FlareEffect.class);
      this.loadLayout("bravelin/ui.json", "WinStore", map);
   }

   @Override
   public void onInit() {
      super.onInit();

      // Both tab buttons start in frame 1, the unselected look; switchTab then gives the active
      // one frame 0.
      for (int i = 0; i < 2; i++) {
         PulseHighlight btn = (PulseHighlight) this.getChild("btnTab" + i);
         btn.setFrame(1);
         btn.addListener(this);
         btn.setInteractive(false);
      }

      // This runs after the buttons are set up, so the initial tab's button frame is not
      // overwritten afterwards.
      this.switchTab(this.initialTab, this.initialItem);
   }

   @Override
   public void onExit() {
      // Deactivating the visible tab removes its event 1003 listener, and resetting to -1 lets the
      // next onInit activate the same tab again.
      if (this.selectedTab > -1) {
         ((CallbackWindow) this.getChild("tab" + this.selectedTab)).onRefresh();
         this.selectedTab = -1;
      }

      super.onExit();
   }

   /**
    * Nothing happens when tab is already active. Otherwise the old tab is restored and
    * deactivated, the window frame and the new button are switched to the tab index, and the new
    * tab receives item.
    */
   private void switchTab(int tab, int item) {
      // A repeated tap on the active tab does nothing, so the tab's selection and listener stay as
      // they are.
      if (tab != this.selectedTab) {
         if (this.selectedTab > -1) {
            this.getChild("btnTab" + this.selectedTab).setFrame(1);
            ((CallbackWindow) this.getChild("tab" + this.selectedTab)).onRefresh();
         }

         this.selectedTab = tab;
         // The window's own frame is set to the tab index, so layout frames 0 and 1 must match
         // tab0 and tab1.
         this.setFrame(this.selectedTab);
         this.getChild("btnTab" + this.selectedTab).setFrame(0);
         ((CallbackWindow) this.getChild("tab" + this.selectedTab)).onDataChanged(item);
      }
   }

   @Override
   public void onTouch(PulseHighlight control, TouchEvent pSceneTouchEvent) {
      // Closing hides the window and dispatches event 20201.
      if (control.name.equals("btnClose")) {
         PopupManager.getInstance().hideWindow(this);
         EventDispatcher.dispatchEvent(20201);
      } else if (control.name.indexOf("btnTab") > -1) {
         // The digits after "btnTab" give the tab, e.g. "btnTab1" gives 1; -1 keeps that tab's
         // previous slot selection.
         int index = Integer.parseInt(control.name.substring("btnTab".length()));
         this.switchTab(index, -1);
      }
   }
}
