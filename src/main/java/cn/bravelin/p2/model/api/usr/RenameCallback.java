/*
 * Callback signalling that a rename has succeeded.
 */
package cn.bravelin.p2.model.api.usr;

public interface RenameCallback {
    public void onResult();
}
