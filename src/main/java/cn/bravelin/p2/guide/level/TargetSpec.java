/*
 * One lookup key (kind, group and index) that a TargetsStep passes to LinkUtils.findMatch to find
 * its items.
 */
package cn.bravelin.p2.guide.level;

class TargetSpec {
    final TargetsStep owner;
    public int kind, group, index;

    public TargetSpec(TargetsStep owner) {
        this.owner = owner;
    }

    public TargetSpec(TargetsStep owner, int kind, int group, int index) {
        this.owner = owner;
        this.kind = kind;
        this.group = group;
        this.index = index;
    }

}
