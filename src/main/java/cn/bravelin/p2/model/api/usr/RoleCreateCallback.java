/*
 * Callback receiving a new role's uid, 0 when absent, and token.
 */
package cn.bravelin.p2.model.api.usr;

public interface RoleCreateCallback {
    public void onResult(int uid, String token);
}
