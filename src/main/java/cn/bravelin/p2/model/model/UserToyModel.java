package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserToy;
import cn.bravelin.p2.model.vo2.UnitInfo;

import java.util.ArrayList;

public interface UserToyModel {
  public abstract int getCoinCount();

  public abstract int getPowerCount();

  public abstract int getHeartCount();

  public abstract ArrayList<UnitInfo> getToyList(); 

  public abstract OUserItem getItem(int p_childType, int p_childIndex);

  public abstract int getItemCount(int p_childType);

  public abstract ArrayList<OUserItem> getItems();

  public abstract boolean hasItem(int p_childType, int p_childIndex, int p_itemCount);

  public abstract void useItem(int p_type, int p_tid, int p_quantity);

  public abstract int getToyCount(int p_toyetType);

  public abstract OUserToy getToy(int p_type);

  public abstract int getToyLevel(int p_toyetType);

  public abstract boolean isToyUnlocked(int p_toyetType);

  public abstract boolean isOwned(int p_childType, int p_childIndex);

}
