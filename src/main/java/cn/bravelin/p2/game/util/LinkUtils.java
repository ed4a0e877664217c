/*
 * Merge rules for lane items. Kind 1 items are pieces, each with a sequence array holding one slot
 * per piece. Pieces stack when their tiers match, the group rule allows it and no slot is filled
 * in both; absorb then copies one piece's filled slots into the other, and tryComplete hides a
 * piece once no slot is empty. Items of other kinds pair when layers are equal and priorities
 * differ, and absorbing hides the target. The find methods scan lanes in order and return the
 * first hit.
 */
package cn.bravelin.p2.game.util;

import cn.bravelin.p2.game.model.Lane;
import cn.bravelin.p2.game.obj.Coin;
import cn.bravelin.p2.game.obj.Gem;
import cn.bravelin.p2.game.obj.Item;

import java.util.ArrayList;
import java.util.List;

public class LinkUtils {
    public static boolean canMerge(Item a, Item b) {
        boolean res = false;
        // Items of different kinds never merge.
        if (a.kind != b.kind) {
            return false;
        }
        if (a.kind == 1) {
            res = LinkUtils.canStack(a, b);
        } else {
            res = LinkUtils.canPair(a, b);
        }
        return res;
    }

    private static boolean canStack(Item a, Item b) {
        boolean res = false;
        // 相同大小
        if (a.tier == b.tier) {
            // 相同组，或两者都不是特殊件且其中一个为 frozen
            if (a.group == b.group || (!a.special && !b.special && (a.frozen || b.frozen))) {
                for (int i = 0; i < a.pieceCount; i++) {
                    // The loop is bounded by a.pieceCount, so b.sequence must be at least that
                    // long. Example: [5,0,0] and [0,7,0] share no filled slot and stack; [5,0,0]
                    // and [5,0,0] clash at slot 0 and do not.
                    if (a.sequence[i] > 0 && b.sequence[i] > 0) {
                        return res;
                    }
                }
                res = true;
            }
        }
        return res;
    }

    private static boolean canPair(Item a, Item b) {
        // Hidden items cannot pair, and equal priorities are rejected.
        return a.layer == b.layer && a.priority != b.priority && !a.hidden && !b.hidden;
    }

    public static void absorb(Item a, Item b) {
        // kind 为 1 时，把 a 的序号填进 b 的空位
        if (a.kind == 1) {
            b.marked = true;
            // When exactly one side is frozen, that side is unfrozen and takes the other's group,
            // so the pair ends up in one group. When both or neither are frozen, groups are left
            // as they are.
            if (a.frozen && !b.frozen) {
                setGroup(a, b.group);
            } else if (!a.frozen && b.frozen) {
                setGroup(b, a.group);
            }
            // a is kept as a child of b. Only b's empty slots are filled, so numbers already in b
            // are never overwritten.
            b.children.add(a);
            for (int i = 0; i < a.pieceCount; i++) {
                if (b.sequence[i] == 0) {
                    b.sequence[i] = a.sequence[i];
                }
            }
        } else {
            // For other kinds only b changes: it is hidden and a stays untouched.
            b.hidden = true;
        }
    }

    private static void setGroup(Item item, int group) {
        item.frozen = false;
        item.group = group;
    }

    public static boolean tryComplete(Item kit) {
        boolean res = false;
        // A kit that is already hidden counts as complete, whatever its kind.
        if (kit.hidden) {
            res = true;
            return res;
        }
        if (kit.kind == 1) {
            for (int i = 0; i < kit.pieceCount; i++) {
                if (kit.sequence[i] == 0) {
                    return res;
                }
            }
            res = true;
            // A kind 1 kit becomes complete, and is hidden, only when every slot is non-zero; an
            // unhidden kit of another kind always returns false.
            kit.hidden = true;
        }
        return res;
    }

    public static Item findMatch(ArrayList<Lane> lanes, int kind, int layer, int priority) {
        Item item;
        int len = lanes.size();
        for (int i = 0; i < len; i++) {
            item = findMatch(lanes.get(i).kits, kind, layer, priority);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /**
     * Kind 1 reads first and second as group and slot index; kind 2 reads them as layer and
     * priority. Any other kind returns null.
     */
    public static Item findMatch(List<Item> list, int kind, int first, int second) {
        if (kind == 1) {
            return findFilled(list, first, second);
        } else if (kind == 2) {
            return findByKey(list, first, second);
        }
        return null;
    }

    public static Item findFilled(ArrayList<Lane> lanes, int group, int index) {
        int len = lanes.size();
        Item ret;
        for (int i = 0; i < len; i++) {
            ret = findFilled(lanes.get(i).kits, group, index);
            if (ret != null) {
                return ret;
            }
        }
        return null;
    }

    public static Item findFilled(List<Item> pool, int group, int index) {
        Item it, ret;
        ret = null;
        int len = pool.size();
        for (int i = 0; i < len; i++) {
            it = pool.get(i);
            if (it.group == group) {
                // index is read on every item of the matching group, so it must be a valid slot
                // for each of them.
                if (it.sequence[index] > 0) {
                    ret = it;
                    break;
                }
            }
        }
        return ret;
    }

    public static Item findByKey(ArrayList<Lane> lanes, int layer, int priority) {
        Item item;
        int len = lanes.size();
        for (int i = 0; i < len; i++) {
            item = findByKey(lanes.get(i).kits, layer, priority);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    public static Item findByKey(List<Item> list, int layer, int priority) {
        int len = list.size();
        Item it;
        for (int i = 0; i < len; i++) {
            it = list.get(i);
            if (it.layer == layer && it.priority == priority) {
                return it;
            }
        }
        return null;
    }

    /**
     * Builds piece number index out of total. Every slot is 0 except slot index, which gets
     * texes.get(index). Example: total 3, index 1 and texes [4,9,2] give sequence [0,9,0] and
     * priority 1.
     */
    public static Item createPiece(int tier, ArrayList<Integer> texes, int group, int total, int index) {
        Item piece = new Item();
        piece.priority = index;
        piece.tier = tier;
        piece.group = group;
        piece.pieceCount = total;
        piece.sequence = new int[piece.pieceCount];
        for (int i = 0; i < total; i++) {
            piece.sequence[i] = 0;
        }
        piece.sequence[index] = texes.get(index);

        return piece;
    }

    public static Gem createGem(int layer, int priority) {
        Gem gem = new Gem();
        gem.layer = layer;
        gem.priority = priority;
        return gem;
    }

    /**
     * Only layer is set; every other field keeps its default value.
     */
    public static Coin createCoin(int layer) {
        Coin coin = new Coin();
        coin.layer = layer;
        return coin;
    }

}
