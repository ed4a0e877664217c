/*
 * Read-only lookup contract over game configuration: single records by id, filtered lists by toy,
 * map or level, step-based tutorial records, item names, random toy chat and a combined toy view.
 * DataModel implements it with linear scans, returning null for unknown ids and empty lists for
 * unmatched filters.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OInfoFTE;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo.OInfoStoreItem;
import cn.bravelin.p2.model.vo.OInfoToy;
import cn.bravelin.p2.model.vo.OInfoToyKit;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserToy;
import cn.bravelin.p2.model.vo2.UserToyInfo;

import java.util.ArrayList;

public abstract interface InfoProvider
{
  public abstract OInfoToy getToyInfo(int p_toyId);

  public abstract OInfoSkill getSkillInfo(int p_skillId);

  public abstract OInfoToyKit getToyKitInfo(int p_toyKitId);

  public abstract OInfoMap getMapInfo(int p_mapId);

  public abstract OInfoLevel getLevelInfo(int p_levelId);

  public abstract OInfoStoreItem getStoreItemInfo(int p_storeItemId);

  /**
   * Resolves a name from the item's type and tid rather than from a field of the item itself.
   */
  public abstract String getItemName(OUserItem p_item);

  public abstract ArrayList<OInfoToyKit> getToyKits(int p_toyId);

  public abstract ArrayList<OInfoLevel> getLevelsByMap(int p_mapId);

  public abstract OInfoFTE getFteGameInfo(int p_fteId);

  public abstract OInfoFTE getFteUiInfo(int p_fteId);

  public abstract ArrayList<OInfoFTE> getFteGameList(int p_levelId);

  public abstract String getRandomToyChat(int p_toyId);

  /**
   * Merges a user's toy state with its config record into a UserToyInfo.
   */
  public abstract UserToyInfo buildToyInfo(OUserToy p_userToy);
}
