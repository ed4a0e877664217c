/*
 * Answers lookups against the loaded configuration and user data by scanning lists in the config:
 * single records by id, filtered lists by toy, map or level, item names, configured integers and
 * random picks. Each lookup walks its list from the start on every call, so when ids repeat the
 * first entry wins. Single-record lookups return null on a miss and filtered lookups return an
 * empty list; getItemName and buildToyInfo dereference lookup results directly, so they expect the
 * ids to exist. Because config lives in BaseModel and can be swapped with setConfig, later lookups
 * read the new lists.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OConfig;
import cn.bravelin.p2.model.vo.OInfoFTE;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.model.vo.OInfoMapIcon;
import cn.bravelin.p2.model.vo.OInfoPower;
import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo.OInfoStoreItem;
import cn.bravelin.p2.model.vo.OInfoToy;
import cn.bravelin.p2.model.vo.OInfoToyChat;
import cn.bravelin.p2.model.vo.OInfoToyKit;
import cn.bravelin.p2.model.vo.OKeyValue;
import cn.bravelin.p2.model.vo.OUser;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserLevel;
import cn.bravelin.p2.model.vo.OUserToy;
import cn.bravelin.p2.model.vo2.UserToyInfo;

import java.util.ArrayList;

/**
 * Serves both the PowerModel and InfoProvider contracts from the config and user fields inherited
 * from BaseModel.
 */
public class DataModel extends BaseModel implements PowerModel, InfoProvider
{
  public DataModel(OConfig p_config, OUser p_user)
  {
    super(p_config, p_user);
  }

  @Override
  public int getConfigValue(String p_key) {
    int retValue = 0;
    OKeyValue configItem = null;
    int infoSize = this.config.config.size();
    for (int i = 0; i < infoSize; i++) {
      configItem = this.config.config.get(i);
      if (configItem.key.equals(p_key)) {
        retValue = configItem.value;
        break;
      }
    }
    return retValue;
  }

  @Override
  public ArrayList<OInfoToyKit> getToyKits(int p_toyId) {
    ArrayList retKits = new ArrayList();
    int kitSize = this.config.toyKits.size();
    for (int i = 0; i < kitSize; i++) {
      OInfoToyKit toyKit = this.config.toyKits.get(i);
      if (toyKit.toyId == p_toyId) {
        retKits.add(toyKit);
      }
    }
    return retKits;
  }

  @Override
  public OInfoToy getToyInfo(int p_toyId)
  {
    OInfoToy retToy = null;
    int infoSize = this.config.toys.size();
    for (int i = 0; i < infoSize; i++) {
      retToy = this.config.toys.get(i);
      if (retToy.id == p_toyId) {
        break;
      }
      retToy = null;
    }
    return retToy;
  }

  @Override
  public OInfoSkill getSkillInfo(int p_skillId)
  {
    OInfoSkill retSkill = null;
    int skillSize = this.config.skill.size();
    for (int i = 0; i < skillSize; i++) {
      retSkill = this.config.skill.get(i);
      if (retSkill.id == p_skillId) {
        break;
      }
      retSkill = null;
    }
    return retSkill;
  }

  @Override
  public OInfoToyKit getToyKitInfo(int p_toyKitId)
  {
    OInfoToyKit retToyKit = null;
    int infoSize = this.config.toyKits.size();
    for (int i = 0; i < infoSize; i++) {
      retToyKit = this.config.toyKits.get(i);
      if (retToyKit.id == p_toyKitId) {
        break;
      }
      retToyKit = null;
    }
    return retToyKit;
  }

  @Override
  public OInfoMap getMapInfo(int p_mapId)
  {
    OInfoMap retMap = null;
    int mapSize = this.config.map.size();
    for (int i = 0; i < mapSize; i++) {
      retMap = this.config.map.get(i);
      if (retMap.id == p_mapId) {
        break;
      }
      retMap = null;
    }
    return retMap;
  }

  @Override
  public OInfoLevel getLevelInfo(int p_levelId)
  {
    OInfoLevel retLevel = null;
    int infoSize = this.config.level.size();
    for (int i = 0; i < infoSize; i++) {
      retLevel = this.config.level.get(i);
      if (retLevel.id == p_levelId) {
        break;
      }
      retLevel = null;
    }
    return retLevel;
  }

  @Override
  public ArrayList<OInfoLevel> getLevelsByMap(int p_mapId) {
    ArrayList retLevels = new ArrayList();
    int levelSize = this.config.level.size();
    for (int i = 0; i < levelSize; i++) {
      OInfoLevel infoLevel = this.config.level.get(i);
      if (infoLevel.mapId == p_mapId) {
        retLevels.add(infoLevel);
      }
    }
    return retLevels;
  }

  @Override
  public OInfoStoreItem getStoreItemInfo(int p_storeItemId)
  {
    OInfoStoreItem retItem = null;
    int storeSize = this.config.store.size();
    for (int i = 0; i < storeSize; i++) {
      retItem = this.config.store.get(i);
      if (retItem.id == p_storeItemId) {
        break;
      }
      retItem = null;
    }
    return retItem;
  }

  @Override
  public String getItemName(OUserItem p_item)
  {
    String retName = null;
    switch (p_item.type) {
    case 13:
      retName = getSkillInfo(p_item.tid).name;
      break;
    case 14:
      retName = getToyInfo(p_item.tid).name;
      break;
    case 11:
      retName = "";
      break;
    }

    return retName;
  }

  @Override
  public OInfoPower getPowerInfo(int p_powerId)
  {
    OInfoPower retPower = null;
    for (int i = 0; i < this.config.power.size(); i++) {
      retPower = this.config.power.get(i);
      if (retPower.id == p_powerId) {
        break;
      }
      retPower = null;
    }
    return retPower;
  }

  @Override
  public UserToyInfo buildToyInfo(OUserToy p_userToy)
  {
    int toyId = p_userToy.id;
    OInfoToy retToy = getToyInfo(toyId);
    UserToyInfo toyInfo = new UserToyInfo();
    toyInfo.id = retToy.id;
    toyInfo.name = retToy.name;
    toyInfo.desc = retToy.desc;
    toyInfo.toyQuality = retToy.toyQuality;
    toyInfo.toyModel = retToy.toyModel;
    toyInfo.state = p_userToy.state;
    toyInfo.toyLevel = p_userToy.level;
    // Both fields take the power record whose id equals the toy id, so they hold the same record,
    // or null if none matches.
    toyInfo.powerInfo = getPowerInfo(toyId);
    toyInfo.upgradePower = getPowerInfo(toyId);
    ArrayList toyKitInfos = getToyKits(retToy.id);
    // One zeroed flag per kit configured for the toy; a toy without kits gets an empty array.
    toyInfo.kitFlags = new int[toyKitInfos.size()];
    for (int i = 0; i < toyKitInfos.size(); i++) {
      toyInfo.kitFlags[i] = 0;
    }
    return toyInfo;
  }

  @Override
  public OInfoFTE getFteGameInfo(int p_fteId)
  {
    return findFteByStep(this.config.fteGame, p_fteId);
  }

  @Override
  public OInfoFTE getFteUiInfo(int p_fteId) {
    return findFteByStep(this.config.fteUI, p_fteId);
  }

  @Override
  public ArrayList<OInfoFTE> getFteGameList(int p_levelId) {
    ArrayList fteList = new ArrayList();
    int fteSize = this.config.fteGame.size();
    for (int i = 0; i < fteSize; i++) {
      if (this.config.fteGame.get(i).level == p_levelId)
        fteList.add(this.config.fteGame.get(i));
    }
    return fteList;
  }

  @Override
  public String getRandomToyChat(int p_toyId) {
    String chatDesc = "";
    ArrayList chatArray = new ArrayList();
    for (int i = 0; i < this.config.toyChat.size(); i++) {
      if (this.config.toyChat.get(i).toyId == p_toyId) {
        chatArray.add(this.config.toyChat.get(i));
      }
    }
    if (chatArray.size() > 0) {
      OInfoToyChat retChat = null;
      // Math.random() is below 1, so the index lies in 0..size-1; with 3 entries a draw of 0.7
      // gives floor(2.1) = 2.
      int randomIndex = (int)Math.floor(Math.random() * chatArray.size());
      retChat = (OInfoToyChat)chatArray.get(randomIndex);
      chatDesc = retChat.desc;
    }
    return chatDesc;
  }

  protected OInfoFTE findFteByStep(ArrayList<OInfoFTE> p_ftes, int p_step) {
    OInfoFTE retFte = null;
    int fteSize = p_ftes.size();
    for (int i = 0; i < fteSize; i++) {
      if (p_ftes.get(i).step == p_step) {
        retFte = p_ftes.get(i);
        break;
      }
    }
    return retFte;
  }

  /**
   * Matches on tid alone, ignoring item type, and returns the first hit or null.
   */
  protected OUserItem findItemByTid(ArrayList<OUserItem> p_items, int p_tid) {
    OUserItem retItem = null;
    int userItemSize = p_items.size();
    for (int i = 0; i < userItemSize; i++) {
      if (p_items.get(i).tid == p_tid) {
        retItem = p_items.get(i);
        break;
      }
    }
    return retItem;
  }

  /**
   * Counts user levels whose star is at least p_medal minus 20; p_medal 23, for example, counts
   * levels with 3 or more stars. Reads this.user.map, so the user's map data must be loaded first.
   */
  protected int countLevelsAboveStar(int p_medal) {
    int starCount = 0;
    for (int i = 0; i < this.user.map.levels.size(); i++) {
      if (this.user.map.levels.get(i).star >= p_medal - 20)
        starCount++;
    }
    return starCount;
  }

  /**
   * Same first-match-or-null scan as the other id lookups, over the mapIcon list.
   */
  protected OInfoMapIcon findMapIcon(int p_iconId) {
    OInfoMapIcon retMapIcon = null;
    int iconSize = this.config.mapIcon.size();
    for (int i = 0; i < iconSize; i++) {
      retMapIcon = this.config.mapIcon.get(i);
      if (retMapIcon.id == p_iconId) {
        break;
      }
      retMapIcon = null;
    }
    return retMapIcon;
  }

  /**
   * Weighted pick: draws a number from 0 to 10000, then walks the toy's kits subtracting each
   * dropRate until the remainder fits within one. Example: rates 3000 and 5000 with a draw of 6500
   * skip the first (6500 > 3000, leaving 3500) and pick the second. If the draw exceeds the sum of
   * the rates, or the toy has no kits, the result is null.
   */
  protected OInfoToyKit randomToyKit(int p_toyId) {
    long kitIndex = Math.round(Math.random() * 10000.0D);
    ArrayList toyKits = getToyKits(p_toyId);
    OInfoToyKit retToyKit = null;
    for (int i = 0; i < toyKits.size(); i++) {
      retToyKit = (OInfoToyKit)toyKits.get(i);
      if (kitIndex <= retToyKit.dropRate) {
        break;
			}
			kitIndex -= retToyKit.dropRate;
			retToyKit = null;
	    }
	    return retToyKit;
  }
}
