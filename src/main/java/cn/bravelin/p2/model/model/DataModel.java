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
import cn.bravelin.p2.model.vo2.UnitInfo;

import java.util.ArrayList;

public class DataModel extends BaseModel implements PowerModel, InfoProvider
{
  public DataModel(OConfig p_config, OUser p_user)
  {
    super(p_config, p_user);
  }

  @Override
  public int getConfigValue(String p_key) {
    int retPower = 0;
    OKeyValue configItem = null;
    int infoSize = this.config.config.size();
    for (int i = 0; i < infoSize; i++) {
      configItem = (OKeyValue)this.config.config.get(i);
      if (configItem.key.equals(p_key)) {
        retPower = configItem.value;
        break;
      }
    }
    return retPower;
  }

  @Override
  public ArrayList<OInfoToyKit> getToyKits(int p_toyKitType) {
    ArrayList retKits = new ArrayList();
    int findLevel = this.config.toyKits.size();
    for (int i = 0; i < findLevel; i++) {
      OInfoToyKit toyKit = (OInfoToyKit)this.config.toyKits.get(i);
      if (toyKit.toyId == p_toyKitType) {
        retKits.add(toyKit);
      }
    }
    return retKits;
  }

  @Override
  public OInfoToy getToyInfo(int p_type)
  {
    OInfoToy retToy = null;
    int infoSize = this.config.toys.size();
    for (int i = 0; i < infoSize; i++) {
      retToy = (OInfoToy)this.config.toys.get(i);
      if (retToy.id == p_type) {
        break;
      }
      retToy = null;
    }
    return retToy;
  }

  @Override
  public OInfoSkill getSkillInfo(int p_skillType)
  {
    OInfoSkill retSkill = null;
    int skillSize = this.config.skill.size();
    for (int i = 0; i < skillSize; i++) {
      retSkill = (OInfoSkill)this.config.skill.get(i);
      if (retSkill.id == p_skillType) {
        break;
      }
      retSkill = null;
    }
    return retSkill;
  }

  @Override
  public OInfoToyKit getToyKitInfo(int p_toyKitType)
  {
    OInfoToyKit retToyKit = null;
    int infoSize = this.config.toyKits.size();
    for (int i = 0; i < infoSize; i++) {
      retToyKit = (OInfoToyKit)this.config.toyKits.get(i);
      if (retToyKit.id == p_toyKitType) {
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
      retMap = (OInfoMap)this.config.map.get(i);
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
      retLevel = (OInfoLevel)this.config.level.get(i);
      if (retLevel.id == p_levelId) {
        break;
      }
      retLevel = null;
    }
    return retLevel;
  }

  @Override
  public ArrayList<OInfoLevel> getLevelsByMap(int p_currLevel) {
    ArrayList retLevels = new ArrayList();
    int findIndex = this.config.level.size();
    for (int i = 0; i < findIndex; i++) {
      OInfoLevel infoLevel = (OInfoLevel)this.config.level.get(i);
      if (infoLevel.mapId == p_currLevel) {
        retLevels.add(infoLevel);
      }
    }
    return retLevels;
  }

  @Override
  public OInfoStoreItem getStoreItemInfo(int p_currMapId)
  {
    OInfoStoreItem retItem = null;
    int storeSize = this.config.store.size();
    for (int i = 0; i < storeSize; i++) {
      retItem = (OInfoStoreItem)this.config.store.get(i);
      if (retItem.id == p_currMapId) {
        break;
      }
      retItem = null;
    }
    return retItem;
  }

  @Override
  public String getItemName(OUserItem p_type)
  {
    String retName = null;
    switch (p_type.type) {
    case 13:
      retName = getSkillInfo(p_type.tid).name;
      break;
    case 14:
      retName = getToyInfo(p_type.tid).name;
      break;
    case 11:
      retName = "";
      break;
    }

    return retName;
  }

  @Override
  public OInfoPower getPowerInfo(int p_type)
  {
    OInfoPower retPower = null;
    for (int i = 0; i < this.config.power.size(); i++) {
      retPower = (OInfoPower)this.config.power.get(i);
      if (retPower.id == p_type) {
        break;
      }
      retPower = null;
    }
    return retPower;
  }

  @Override
  public UnitInfo buildToyInfo(OUserToy p_mapId)
  {
    int toyetId = p_mapId.id;
    OInfoToy retToy = getToyInfo(toyetId);
    UnitInfo unitInfo = new UnitInfo();
    unitInfo.id = retToy.id;
    unitInfo.name = retToy.name;
    unitInfo.iconPath = retToy.desc;
    unitInfo.cost = retToy.toyQuality;
    unitInfo.level = retToy.toyModel;
    unitInfo.count = p_mapId.state;
    unitInfo.rarity = p_mapId.level;
    unitInfo.powerInfo = getPowerInfo(toyetId);
    unitInfo.upgradePower = getPowerInfo(toyetId);
    ArrayList toyKitInfos = getToyKits(retToy.id);
    unitInfo.skillIds = new int[toyKitInfos.size()];
    for (int i = 0; i < toyKitInfos.size(); i++) {
      unitInfo.skillIds[i] = 0;
    }
    return unitInfo;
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
  public ArrayList<OInfoFTE> getFteGameList(int p_mapId) {
    ArrayList fteList = new ArrayList();
    int fteSize = this.config.fteGame.size();
    for (int i = 0; i < fteSize; i++) {
      if (((OInfoFTE)this.config.fteGame.get(i)).level == p_mapId)
        fteList.add(this.config.fteGame.get(i));
    }
    return fteList;
  }

  @Override
  public String getRandomToyChat(int p_chatType) {
    String chatDesc = "";
    ArrayList chatArray = new ArrayList();
    for (int i = 0; i < this.config.toyChat.size(); i++) {
      if (((OInfoToyChat)this.config.toyChat.get(i)).toyId == p_chatType) {
        chatArray.add((OInfoToyChat)this.config.toyChat.get(i));
      }
    }
    if (chatArray.size() > 0) {
      OInfoToyChat retChat = null;
      int randomIndex = (int)Math.floor(Math.random() * chatArray.size());
      retChat = (OInfoToyChat)chatArray.get(randomIndex);
      chatDesc = retChat.desc;
    }
    return chatDesc;
  }

  protected OInfoFTE findFteByStep(ArrayList<OInfoFTE> p_params, int p_level) {
    OInfoFTE retFte = null;
    int findIndex = p_params.size();
    for (int i = 0; i < findIndex; i++) {
      if (((OInfoFTE)p_params.get(i)).step == p_level) {
        retFte = (OInfoFTE)p_params.get(i);
        break;
      }
    }
    return retFte;
  }

  protected OUserItem findItemByTid(ArrayList<OUserItem> p_params, int p_mapId) {
    OUserItem retItem = null;
    int userItemSize = p_params.size();
    for (int i = 0; i < userItemSize; i++) {
      if (((OUserItem)p_params.get(i)).tid == p_mapId) {
        retItem = (OUserItem)p_params.get(i);
        break;
      }
    }
    return retItem;
  }

  protected int countLevelsAboveStar(int p_params) {
    int starCount = 0;
    for (int i = 0; i < this.user.map.levels.size(); i++) {
      if (((OUserLevel)this.user.map.levels.get(i)).star >= p_params - 20)
        starCount++;
    }
    return starCount;
  }

  protected OInfoMapIcon findMapIcon(int p_result) {
    OInfoMapIcon retMapIcon = null;
    int iconSize = this.config.mapIcon.size();
    for (int i = 0; i < iconSize; i++) {
      retMapIcon = (OInfoMapIcon)this.config.mapIcon.get(i);
      if (retMapIcon.id == p_result) {
        break;
      }
      retMapIcon = null;
    }
    return retMapIcon;
  }

  protected OInfoToyKit randomToyKit(int p_result) {
    long kitIndex = Math.round(Math.random() * 10000.0D);
    ArrayList toyKits = getToyKits(p_result);
    OInfoToyKit retToyKit = null;
    for (int i = 0; i < toyKits.size(); i++) {
      retToyKit = (OInfoToyKit)toyKits.get(i);
      if (kitIndex <= retToyKit.dropRate) {
        break;
			}
			kitIndex -= (long) retToyKit.dropRate;
			retToyKit = null;
	    }
	    return retToyKit;
  }
}
