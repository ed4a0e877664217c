/*
 * Computes a value that changes over time from a formula. params[0] sets the start, scaled by
 * baseScale. update moves the value linearly toward a cap for type 52 or along a sine wave for
 * type 53, and other types keep the start value. growScale scales only the rate or frequency.
 */
package cn.bravelin.p2.game.model.formula;

import cn.bravelin.p2.model.vo.OFormula;

import java.util.ArrayList;

public class FormulaCalculator {
    private OFormula formula;
    public float value;
    private float elapsed;
    private ArrayList<Integer> params;

    private float baseScale;
    private float growScale;

    public FormulaCalculator(OFormula formula) {
        this(formula, 1f);
    }

    public FormulaCalculator(OFormula formula, float scale) {
        this(formula, scale, scale);
    }

    public FormulaCalculator(OFormula formula, float baseScale, float growScale) {
        this.formula = formula;
        this.params = formula.params;

        this.baseScale = baseScale;
        this.growScale = growScale;

        initValue();
    }

    private void initValue() {
        value = params.get(0) * baseScale;
    }

    public void update(float dt) {
        elapsed += dt;
        switch (formula.type) {
            case 52:
                //线性
                value +=  params.get(1) * growScale * dt;
                // E.g. params [10, 2, 20] with scales of 1: after a dt of 3 the value is 16, and
                // it stops at 20.
                value = Math.min(params.get(2) * baseScale, value);
                break;
            case 53:
                //sinusoid
                float offset = params.get(0) * baseScale;
                float sine = (float) Math.sin(params.get(1) * growScale * elapsed);
                value = offset + sine * params.get(2) * baseScale;
                // Negative parts of the wave are clipped: params [5, 1, 10] at a sine of -1 give
                // -5, held at 0.
                value = Math.max(0, value);
                break;
            default:
                break;
        }
    }

    public void reset() {
        elapsed = 0;
        initValue();
    }

    public void release() {
        formula = null;
        params = null;
    }
}
