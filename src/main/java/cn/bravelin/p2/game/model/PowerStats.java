/*
 * Folds the active entries of a power list into four totals that the getters return. An entry
 * counts only when activeArr holds true at its index, so activeArr must be at least as long as
 * powers.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.p2.model.vo.OParamPower;

import java.util.ArrayList;

public class PowerStats {
    private float reduceValue = 0;
    private float addValue = 0;

    private float extraValue = 0;

    private float scale = 1;
    public ArrayList<OParamPower> powers;

    /**
     * Counts every active entry, including types that change no total.
     */
    public int activeCount;

    public PowerStats(ArrayList<OParamPower> powers, boolean[] activeArr) {
        this.powers = powers;
        int size = powers.size();

        for (int i = 0; i < size; i++) {
            if (activeArr[i]) {
                activeCount++;

                OParamPower power = powers.get(i);
                switch (power.type) {
                    case 41:
                        // Type 41 values are subtracted, so positive values leave reduceValue
                        // negative, e.g. 5 and 3 give -8.
                        reduceValue -= power.value / 1f;
                        break;
                    case 42:
                        addValue += power.value / 1f;
                        break;
                    case 43:
                        // Type 43 replaces rather than adds up: 20 gives a scale of 0.8, and a
                        // later active 43 entry overwrites it.
                        scale = 1 - power.value / 100f;
                        org.andengine.util.debug.a.g("jonas-------" + power.value + ", " + scale);
                        break;
                    case 45:
                        extraValue += power.value / 1f;
                        break;
                    default:
                        break;
                }
            }
        }

    }

    public float getReduceValue() {
        return reduceValue;
    }

    public float getAddValue() {
        return addValue;
    }

    public float getExtraValue() {
        return extraValue;
    }

    public float getScale() {
        return scale;
    }

    public void release() {
        powers = null;
    }
}
