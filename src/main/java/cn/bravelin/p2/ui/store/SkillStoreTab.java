/*
 * Shows up to four skills from the model's skill list in slots item_0 to item_3. Slot frames
 * encode state: 0 for an empty slot, 1 for a filled slot and 2 for the selected one. A tap on a
 * background selects a skill; a tap on its buy button asks the model to buy the skill mapped from
 * the slot and redraws on success. As with the item tab, StoreWindow activates it through
 * onDataChanged, which registers a listener for event 1003, and deactivates it through onRefresh,
 * which removes that listener.
 */
package cn.bravelin.p2.ui.store;

import cn.bravelin.clawmachine.config.TextStrings;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.p2.model.constant.PayParamKeys;
import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.ui.CallbackWindow;
import cn.bravelin.p2.ui.TextNotifier;

import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

public class SkillStoreTab extends CallbackWindow {
   /**
    * Cached skill list, fetched again at the start of onInit, selectItem and refreshItems so each
    * uses the current model data.
    */
   private ArrayList<OInfoSkill> skills;
   /**
    * Static, so the selection is shared across instances and kept between openings of the window.
    */
   public static int selectedIndex = 0;
   private EventListener refreshListener = new SkillRefreshListener(this);

   @Override
   public void onRefresh() {
      EventDispatcher.removeListener(1003, this.refreshListener);
      super.onRefresh();
   }

   @Override
   public void onDataChanged(Object data) {
      super.onDataChanged(data);
      this.refreshItems();
      // data must be a non-null Integer; -1 keeps the stored selection, and any other value
      // selects that slot.
      int index = (Integer) data;
      if (index == -1) {
         this.selectItem(selectedIndex);
      } else {
         this.selectItem(index);
      }

      // This registration is undone in onRefresh; without that removal, the hidden tab would keep
      // reacting to 1003.
      EventDispatcher.addListener(1003, this.refreshListener);
   }

   @Override
   public void onInit() {
      super.onInit();
      this.skills = this.gameModel.getSkillList();

      for (int i = 0; i < 4; i++) {
         // Only slots that hold a skill get button listeners, so taps on empty slots are not
         // routed to onTouch.
         if (i < this.skills.size()) {
            this.bindListener("btnBg", this.getChild("item_" + i));
            this.bindListener("btnItemBuy", this.getChild("item_" + i));
         }

         ((PulseHighlight) this.getChild("item_" + i).getChild("btnBg")).setInteractive(false);
      }
   }

   @Override
   public void onTouch(PulseHighlight control, TouchEvent pSceneTouchEvent) {
      super.onTouch(control, pSceneTouchEvent);
      if (control.name.equals("btnBg")) {
         // "item_" is five characters, so the parent name "item_1" yields slot 1.
         this.selectItem(Integer.parseInt(((UIElement)control.getParent()).name.substring(5)));
      } else if (control.name.equals("btnItemBuy")) {
         // The skill id comes from the slot position, not from the skill list: slot 0 gives 2001,
         // slot 1 gives 2002, and slot 3 gives 2004.
         int idx = 2001 + Integer.parseInt(((UIElement)control.getParent()).name.substring(5));
         // The third slot sells skill 2004
         if (idx == 2003) {
            idx++;
         }

         // A return of 0 from buySkill counts as success and redraws the owned counts; any other
         // value shows the toast.
         if (this.gameModel.buySkill(idx) == 0) {
            this.refreshItems();
         } else {
            TextNotifier.showToast("钻石不足");
         }
      }
   }

   /**
    * selected must be below the skill list size, because the description is read with
    * get(selected).
    */
   void selectItem(int selected) {
      this.skills = this.gameModel.getSkillList();

      // Filled slots show 2 when chosen and 1 otherwise; slots past the list end show 0.
      for (int i = 0; i < 4; i++) {
         if (i < this.skills.size()) {
            this.getChild("item_" + i).setFrame(selected == i ? 2 : 1);
         } else {
            this.getChild("item_" + i).setFrame(0);
         }
      }

      selectedIndex = selected;
      this.setSelfLabel("txtDesc", this.skills.get(selected).desc);
   }

   final void refreshItems() {
      this.skills = this.gameModel.getSkillList();

      // All four slots are visited, with null passed for slots past the list end so they are drawn
      // as empty.
      for (int i = 0; i < 4; i++) {
         UIElement el = this.getChild("item_" + i);
         OInfoSkill skill = null;
         if (i < this.skills.size()) {
            skill = this.skills.get(i);
         }

         this.bindSkillItem(el, skill, i);
      }
   }

   /**
    * Fills one slot from a skill, or blanks the slot when skillInfo is null.
    */
   private void bindSkillItem(UIElement pitem, OInfoSkill skillInfo, int i) {
      if (skillInfo == null) {
         pitem.setFrame(0);
      } else {
         // Item type 13 with the skill id looks up how many of this skill the user owns; a null
         // result is shown as 0.
         OUserItem userItem = this.gameModel.getItem(13, skillInfo.id);
         // The icon frame is chosen by skill id (2001 gives 1, 2002 gives 2, 2004 gives 3, 3000
         // gives 0); any other id leaves the icon frame unchanged.
         switch (skillInfo.id) {
            case 2001:
               pitem.getChild("spItem").setFrame(1);
               break;
            case 2002:
               pitem.getChild("spItem").setFrame(2);
               break;
            case 2004:
               pitem.getChild("spItem").setFrame(3);
               break;
            case 3000:
               pitem.getChild("spItem").setFrame(0);
         }

         this.setLabel("txtName", skillInfo.name, pitem);
         this.setLabel("txtNum", TextStrings.format("拥有{0}个", (userItem != null ? userItem.getQuantity() : 0) + ""), pitem);
         // Every skill shows the same price, the PRICE_SKILL value.
         this.setLabel("txt", PayParamKeys.getInt("PRICE_SKILL") + "", pitem.getChild("btnItemBuy"));
      }
   }
}
