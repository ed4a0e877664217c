/*
 * Callback receiving whether a daily reward claim was accepted.
 */
package cn.bravelin.p2.model.api.usr;

public interface AcceptRewardCallback {
    public void onResult(boolean flag);
}
