/*
 * Contract for reading and spending the user's holdings: coin, heart and medal counts, toys,
 * skills and generic items addressed by type and tid. hasItem and useItem share the type, tid and
 * quantity triple, so callers can check an amount before consuming it.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserToy;
import cn.bravelin.p2.model.vo2.UserToyInfo;

import java.util.ArrayList;

public interface UserToyModel {
  public abstract int getCoinCount();

  public abstract int getGoldMedalCount();

  public abstract int getHeartCount();

  public abstract ArrayList<UserToyInfo> getToyList(); 

  public abstract OUserItem getItem(int p_type, int p_tid);

  public abstract int getMedalCount(int p_medal);

  public abstract ArrayList<OUserItem> getSkills();

  public abstract boolean hasItem(int p_type, int p_tid, int p_quantity);

  public abstract void useItem(int p_type, int p_tid, int p_quantity);

  public abstract int getSkillCount(int p_skillId);

  public abstract OUserToy getToy(int p_toyId);

  public abstract int grantSkill(int p_skillId);

  public abstract boolean useSkill(int p_skillId);

  public abstract boolean isOwned(int p_type, int p_tid);

}
