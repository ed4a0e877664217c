/*
 * Contract for the store: buying an item by id and count, listing items by inventory type,
 * choosing a tab, a default item and the skill list.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo.OInfoStoreItem;

import java.util.ArrayList;

public interface StoreModel {
  public void buyStoreItem(int p_itemId, int p_count);

  public ArrayList<OInfoStoreItem> getStoreItems(int p_inventoryType);

  public void selectStoreTab(int p_result);

  public OInfoStoreItem getDefaultStoreItem();

  public ArrayList<OInfoSkill> getSkillList();
}
