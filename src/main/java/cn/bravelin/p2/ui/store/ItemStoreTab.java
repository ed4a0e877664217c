/*
 * Shows the purchasable store items of list 101 in four fixed slots named item_0 to item_3. A tap
 * on a slot background selects it and shows its description; a tap on its buy button starts
 * payment for that entry. StoreWindow drives it: onDataChanged activates the tab and registers a
 * listener for event 1003, and onRefresh removes that listener when the tab is left. The selected
 * slot is kept in a static field, so it is shared by every instance and survives the window being
 * closed and reopened.
 */
package cn.bravelin.p2.ui.store;

import cn.bravelin.clawmachine.config.TextStrings;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.p2.model.vo.OInfoStoreItem;
import cn.bravelin.p2.ui.CallbackWindow;
import cn.bravelin.p2.util.PromoPayHelper;

import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

public class ItemStoreTab extends CallbackWindow {
   /**
    * Static and shared: ItemRefreshListener reads it to restore the selection after event 1003,
    * and onDataChanged(-1) reuses it.
    */
   public static int selectedIndex = 0;
   private EventListener refreshListener = new ItemRefreshListener(this);

   @Override
   public void onRefresh() {
      // This unregisters the 1003 listener that onDataChanged added, so a hidden tab stops
      // redrawing itself; StoreWindow calls this on tab switch and on exit.
      EventDispatcher.removeListener(1003, this.refreshListener);
      super.onRefresh();
   }

   @Override
   public void onDataChanged(Object data) {
      super.onDataChanged(data);
      this.refreshItems();
      // data must be a non-null Integer, or the unboxing throws; -1 means keep the last selection,
      // and any other value is the slot to select.
      int index = (Integer) data;
      if (index == -1) {
         this.selectItem(selectedIndex);
      } else {
         this.selectItem(index);
      }

      // The listener is added on every activation and removed in onRefresh, so the two calls must
      // stay paired.
      EventDispatcher.addListener(1003, this.refreshListener);
   }

   @Override
   public void onInit() {
      super.onInit();

      // Four slots are wired whatever the list size, so layout children item_0 to item_3 must
      // exist.
      for (int i = 0; i < 4; i++) {
         this.bindListener("btnBuy", this.getChild("item_" + i));
         this.bindListener("btnBg", this.getChild("item_" + i));
         ((PulseHighlight) this.getChild("item_" + i).getChild("btnBg")).setInteractive(false);
      }
   }

   @Override
   public void onTouch(PulseHighlight control, TouchEvent pSceneTouchEvent) {
      super.onTouch(control, pSceneTouchEvent);
      // The parent's name is "item_N" and "item_" is five characters, so substring(5) yields the
      // slot number, e.g. "item_3" gives 3.
      int btnIndex = Integer.parseInt(((UIElement)control.getParent()).name.substring(5));
      if (control.name.equals("btnBg")) {
         this.selectItem(btnIndex);
      } else if (control.name.equals("btnBuy")) {
         // The slot index is used directly as the list position, so slot i buys the i-th entry of
         // list 101.
         OInfoStoreItem store = (OInfoStoreItem) this.gameModel.getStoreItems(101).get(btnIndex);
         PromoPayHelper.pay(store.id, 0);
      }
   }

   /**
    * Shows frame 1 on the chosen slot and frame 0 on the others, stores the choice, then shows
    * that entry's desc in txtTime; selected must be a valid index into list 101, or get throws.
    */
   public void selectItem(int selected) {
      for (int i = 0; i < 4; i++) {
         this.getChild("item_" + i).setFrame(selected == i ? 1 : 0);
      }

      selectedIndex = selected;
      OInfoStoreItem store = this.gameModel.getStoreItems(101).get(selectedIndex);
      this.setSelfLabel("txtTime", store.desc);
   }

   final void refreshItems() {
      // Only as many slots as the list has entries are rebound; any remaining slots keep whatever
      // they showed before.
      ArrayList<OInfoStoreItem> list = this.gameModel.getStoreItems(101);

      for (int i = 0; i < list.size(); i++) {
         this.bindStoreItem(this.getChild("item_" + i), list.get(i), i);
      }
   }

   /**
    * The icon frame is the slot index, not the item id. The quantity label is blank for id 4 and
    * otherwise reads "x" plus the summed reward quantity, e.g. rewards totalling 10 give "x10".
    * The price text is built from pinfo.rmb.
    */
   private void bindStoreItem(UIElement el, OInfoStoreItem pinfo, int i) {
      el.getChild("spItem").setFrame(i);
      this.setLabel("txtNum", pinfo.id == 4 ? "" : "x" + PromoPayHelper.totalQuantity(pinfo.rewards), el.getChild("spItem"));
      this.setLabel("txtName", pinfo.name, el);
      this.setLabel("txt", TextStrings.passThrough("购买"), el.getChild("btnBuy"));
      this.setLabel("txtPrice", TextStrings.format("{0}元", pinfo.rmb + ""), el);
   }
}
