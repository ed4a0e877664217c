/*
 * Holds the user's store purchase state. The constructor makes sure the bought-gift and
 * bought-store id lists exist, and the other methods answer purchase checks, remember the item
 * picked for buying, and build the item lists for a store tab or the skill store.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OConfig;
import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo.OInfoStoreItem;
import cn.bravelin.p2.model.vo.OUser;

import java.util.ArrayList;

public class UserStoreModel extends DataModel implements Marker,StoreModel{

    /**
     * Set by buyStoreItem and read by getDefaultStoreItem.
     */
    public int selectedId ;
    public int selectedCount;

    public UserStoreModel(OConfig iConfig, OUser user) {
        super(iConfig, user);
        if (this.user.buyGiftIds == null) {
            this.user.buyGiftIds = new ArrayList<>();
        }
        if (this.user.buyStoreIds == null) {
            this.user.buyStoreIds = new ArrayList<>();
        }
    }

    public boolean hasBoughtStore6() {
        return user.buyStoreIds.indexOf(6) > -1;
    }

    public boolean hasBoughtStore8() {
        // UserLevelModel doubles level coin rewards on this same purchase check.
        return user.buyStoreIds.indexOf(8) > -1;
    }

    @Override
    public void buyStoreItem(int id, int count){
        selectedId = id;
        // A count of -1 keeps the previously selected count.
        if (count != -1) {
            selectedCount = count;
        }
    }

    @Override
    public OInfoStoreItem getDefaultStoreItem() {
        return getStoreItemInfo(selectedId);
    }

    @Override
    public void selectStoreTab(int tab) {

    }

    @Override
    public ArrayList<OInfoStoreItem> getStoreItems(int tab) {
        ArrayList<OInfoStoreItem> items = new ArrayList<>();
        // Only tab 101 has items, store entries 1 to 4; any other tab gets an empty list.
        switch(tab){
            case 101:
            {
                items.add(getStoreItemInfo(1));
                items.add(getStoreItemInfo(2));
                items.add(getStoreItemInfo(3));
                items.add(getStoreItemInfo(4));
            }
                break;
        }
        return items;
    }

    @Override
    public ArrayList<OInfoSkill> getSkillList() {
        ArrayList<OInfoSkill> list = new ArrayList<>();
        for(int i=0;i<config.skill.size();i++){
            // Only skills with ids 2001, 2002 and 2004 are kept, in config order.
            switch(config.skill.get(i).id){
                case 2001:
                case 2002:
                case 2004:
                    list.add(config.skill.get(i));
                    break;
            }
        }
        return list;
    }
}
