/*
 * A lane kit: plain entity data with grouping, state flags and child items; its constructor sets
 * kind 1, which Coin and Gem replace with their own values.
 */
package cn.bravelin.p2.game.obj;

import java.util.ArrayList;

/**
 * An item (kit) on a lane.
 */
public class Item extends Entity {
    public int[] sequence;
    public int group;
    public int tier;
    public int slot;
    public int pieceCount;
    public boolean frozen;
    public boolean marked;
    public boolean special;
    // 在输送带上等待的时间
    public float waitTime;
    public ArrayList<Item> children = new ArrayList<Item>();

    public Item() {
        this.kind = 1;
    }
}
