/*
 * Contract for changing user items: add by type and tid, remove by index, grant a batch, and
 * unlock a map's toys.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OUserItem;

import java.util.ArrayList;

public interface ItemModel {
  public abstract void unlockMapToys(int p_mapId);

  public abstract OUserItem addItem(int p_type, int p_tid, int p_quantity);

  public abstract void removeItem(int p_index);

  public abstract void grantItems(ArrayList<OUserItem> p_items, String p_trigger);
}
