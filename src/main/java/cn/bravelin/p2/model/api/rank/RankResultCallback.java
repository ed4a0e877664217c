/*
 * Callback receiving the ratio and rank values from a score submission.
 */
package cn.bravelin.p2.model.api.rank;

public interface RankResultCallback {
    public void onResult(int ratio, int rank);
}
