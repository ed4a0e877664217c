/*
 * Keeps a player's owned items and toys on the shared user record. Type-11 entries live in the
 * wallet list and type-13 entries in the skills list, and every lookup, add and use goes through
 * getItem to find the entry by type and id. Grants go through grantItem, which either raises a
 * toy's state to 44 or forwards to addItem, then reports the reward to CeltAgent and dispatches
 * event 202. Changes to wallet entries dispatch event 1009 so listeners can refresh. Construction
 * marks the boss toys of map 1 as state 42, so the user record's toy list must already hold those
 * toys.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.constant.StatKeys;
import cn.bravelin.p2.model.vo.OConfig;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OUser;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserToy;
import cn.bravelin.p2.model.vo2.UserToyInfo;

import com.celtgame.sdk.CeltAgent;

import java.util.ArrayList;

public class InventoryModel extends DataModel implements ItemModel, UserToyModel {

    private int pendingCount = 0;

    public InventoryModel(OConfig iConfig, OUser user) {
        super(iConfig, user);

        unlockMapToys(1);
    }

    @Override
    public void removeItem(int itemId) {

    }

    @Override
    public void grantItems(ArrayList<OUserItem> items, String trigger) {
        // Grants are applied one at a time in list order, and each is reported with the same
        // trigger string.
        for (int i = 0; i < items.size(); i++) {
            grantItem(items.get(i), trigger);
        }
    }

    @Override
    public int getCoinCount() {
        return getItem(11, 111).getQuantity();
    }

    @Override
    public int getHeartCount() {
        return getItem(11, 113).getQuantity();
    }

    @Override
    public int getGoldMedalCount() {
        return countLevelsAboveStar(23);
    }

    @Override
    public int getMedalCount(int medal) {
        return countLevelsAboveStar(medal);
    }

    public int getHeartCapacity() {
        return getItem(11, 114).getQuantity();
    }

    @Override
    public ArrayList<OUserItem> getSkills() {
        return user.inventory.skills;
    }

    @Override
    public boolean isOwned(int type, int itemId) {
        // Owning means holding a quantity of at least one.
        return hasItem(type, itemId, 1);
    }

    @Override
    public boolean hasItem(int type, int tid, int requiredQuantity) {
        OUserItem userItem = getItem(type, tid);
        // An unknown type or id makes getItem return null, which counts as not held rather than
        // failing.
        return userItem != null && userItem.getQuantity() >= requiredQuantity;
    }

    @Override
    public OUserItem getItem(int type, int itemId) {
        OUserItem result = null;
        // Only types 11 and 13 are searched; any other type returns null.
        switch (type) {
            case 11: {
                result = findItemByTid(user.inventory.wallet, itemId);
            }
            break;
            case 13: {
                result = findItemByTid(user.inventory.skills, itemId);
            }
            break;
        }
        return result;
    }

    @Override
    public OUserItem addItem(int type, int itemId, int quantity) {
        OUserItem userItem = getItem(type, itemId);
        LogUtil.log("-------------addItem:" + (userItem != null ? userItem.serialize().toString() : "null") + "+" + quantity);
        // A missing entry is created with the quantity as given; for a type other than 11 or 13 it
        // is returned but stored in neither list.
        if (userItem == null) {
            userItem = new OUserItem();
            userItem.type = type;
            userItem.tid = itemId;
            userItem.setQuantity(quantity);
            switch (type) {
                case 11: {
                    user.inventory.wallet.add(userItem);
                    // A newly created wallet entry announces itself with the same event as an
                    // updated one.
                    EventDispatcher.dispatchEvent(1009);
                }
                break;
                case 13: {
                    user.inventory.skills.add(userItem);
                }
                break;

            }
        } else {
            // Capacity is read before any change here, so when item 114 is raised, the new total
            // builds on the old capacity.
            int maxCount = getHeartCapacity();
            if (userItem.type == 11 && userItem.tid == 113) // capped by the quantity of item 114
            {
                // A quantity of -1 fills the item to capacity; otherwise the sum is clipped, e.g.
                // 3 held with capacity 5 plus 4 gives min(5, 7) = 5.
                if (quantity == -1) {
                    userItem.setQuantity(maxCount);
                } else {
                    userItem.setQuantity(Math.min(maxCount, userItem.getQuantity() + quantity));
                }
            } else if (userItem.type == 11 && userItem.tid == 114) // raising 114 also refills 113
            {
                OUserItem heartItem = getItem(11, 113);
                // With -1 both entries are set to -1; otherwise both become the old capacity plus
                // the quantity, e.g. capacity 5 and +1 sets both 114 and 113 to 6.
                if (quantity == -1) {
                    userItem.setQuantity(quantity);
                    heartItem.setQuantity(-1);
                } else {
                    userItem.setQuantity(maxCount + quantity);
                    heartItem.setQuantity(maxCount + quantity);
                }
            } else {
                userItem.setQuantity(userItem.getQuantity() + quantity);
            }

            // Every existing wallet entry dispatches 1009 after its change, whichever branch
            // updated it.
            switch (type) {
                case 11: {
                    EventDispatcher.dispatchEvent(1009);
                }
                break;
            }
        }
        return userItem;
    }

    @Override
    public void useItem(int type, int itemId, int quantity) {
        OUserItem userItem = getItem(type, itemId);
        LogUtil.log("-------------useItem1:" + (userItem != null ? userItem.serialize().toString() : "null") + "-" + quantity);
        // An item with no entry is skipped apart from logging; for a found item the quantity is
        // subtracted exactly as given.
        if (userItem != null) {
            switch (type) {
                case 11: {
                    userItem.setQuantity(userItem.getQuantity() - quantity);
                    EventDispatcher.dispatchEvent(1009);
                    // Only wallet items 111 and 113 are reported to CeltAgent as used; other
                    // wallet items change without a report.
                    switch (itemId) {
                        case 111:
                            CeltAgent.getInstance().onUse(StatKeys.itemCoinKey, quantity);
                            break;
                        case 113:
                            CeltAgent.getInstance().onUse(StatKeys.itemHeartKey, quantity);
                            break;
                    }
                }
                break;
                case 13: {
                    userItem.setQuantity(userItem.getQuantity() - quantity);
                    // Skill use is reported under the skill prefix joined with the skill id.
                    CeltAgent.getInstance().onUse(StatKeys.itemSkillPrefix + itemId, quantity);

                }
                break;

            }
        }
        LogUtil.log("-------------useItem2:" + (userItem != null ? userItem.serialize().toString() : "null"));
    }

    @Override
    public void unlockMapToys(int mapId) {
        // Only levels with a boss entry matter; the first boss parameter is taken as the toy id.
        ArrayList<OInfoLevel> levels = this.getLevelsByMap(mapId);
        for (int i = 0; i < levels.size(); i++) {
            OInfoLevel iLevel = levels.get(i);
            if (iLevel.bossId != null) {
                OUserToy userToy = this.getToy(iLevel.bossId.params.get(0));
                // Only toys in state 0 move to 42, so toys already further along keep their state.
                if (userToy.state == 0) {
                    userToy.state = 42;
                }
            }
        }
    }

    @Override
    public ArrayList<UserToyInfo> getToyList() {
        ArrayList<UserToyInfo> toyInfos = new ArrayList<>();
        for (int i = 0; i < user.inventory.toys.size(); i++) {
            OUserToy idol = user.inventory.toys.get(i);
            UserToyInfo toyInfo = buildToyInfo(idol);
            // All six kit flags share one value: 1 when the toy's state is 44, otherwise 0.
            for (int j = 0; j < 6; j++) {
                toyInfo.kitFlags[j] = idol.state == 44 ? 1 : 0;
            }
            toyInfos.add(toyInfo);
        }
        return toyInfos;
    }

    public void grantItem(OUserItem item, String trigger) {
        // Type-14 grants change a toy's state instead of a quantity; the reward is reported only
        // when the state actually rises, so granting a toy already at 44 reports nothing.
        if (item.type == 14) {
            if (getToy(item.tid).state < 44) {
                getToy(item.tid).state = 44;
                CeltAgent.getInstance().onReward(StatKeys.buildStatKey(item.type, item.tid), item.getQuantity(), trigger);
            }
        } else {
            addItem(item.type, item.tid, item.getQuantity());
            CeltAgent.getInstance().onReward(StatKeys.buildStatKey(item.type, item.tid), item.getQuantity(), trigger);
        }
        // Event 202 fires for every grant, including a type-14 grant that changed nothing.
        EventDispatcher.dispatchEvent(202, item);
    }

    @Override
    public int getSkillCount(int skillId) {
        return getItem(13, skillId).getQuantity();
    }

    @Override
    public boolean useSkill(int skillId) {
        // Consumes exactly one unit, and only after isOwned confirms that at least one is held;
        // otherwise nothing changes and false is returned.
        if (isOwned(13, skillId)) {
            useItem(13, skillId, 1);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int grantSkill(int skillId) {
        // Buying a skill is a one-unit grant tagged "BUY_SKILL", so it is reported and announced
        // like any other reward; the return value is always 0.
        grantItem(new OUserItem(13, skillId, 1), "BUY_SKILL");
        return 0;
    }

    @Override
    public OUserToy getToy(int toyId) {
        // Linear search by toy id; returns null when no toy matches.
        for (int i = 0; i < user.inventory.toys.size(); i++) {
            OUserToy idol = user.inventory.toys.get(i);
            if (idol.id == toyId) {
                return idol;
            }
        }
        return null;
    }
}
