package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OUserItem;

import java.util.ArrayList;

public interface ItemModel {
  public abstract void deleteItem(int p_result);

  public abstract OUserItem findItem(int p_excludeIds, int p_type, int p_tid);

  public abstract void removeItem(int p_index);

  public abstract void setItems(ArrayList<OUserItem> p_items, String p_resultMsg);
}
