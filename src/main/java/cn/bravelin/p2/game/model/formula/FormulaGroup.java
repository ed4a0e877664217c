/*
 * Builds one SingleSpawnFormula per formula definition, all sharing the same LevelRules, and
 * drives them together. update advances every formula's clock. createObj asks the formulas in list
 * order for an item for the given lane value.
 */
package cn.bravelin.p2.game.model.formula;

import cn.bravelin.p2.game.model.LevelRules;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.model.vo.OFormula;

import java.util.ArrayList;

public class FormulaGroup {

    private ArrayList<SingleSpawnFormula> formulas;
    private ArrayList<OFormula> formulaDefs;

    private LevelRules rules;

    public ArrayList<SingleSpawnFormula> getFormulas() {
        return formulas;
    }

    public FormulaGroup(ArrayList<OFormula> formulaGroup, LevelRules rules) {
        formulaDefs = formulaGroup;
        this.rules = rules;
        initFormulas();
    }

    private void initFormulas() {
        formulas = new ArrayList<SingleSpawnFormula>();
        int size = formulaDefs.size();
        for (int i = 0; i < size; i++) {
        	SingleSpawnFormula formula = new SingleSpawnFormula(formulaDefs.get(i), rules);
            formulas.add(formula);
        }
    }

    public void update(float dt) {
        int size = formulas.size();
        for (int i = 0; i < size; i++) {
            formulas.get(i).update(dt);
        }
    }

    public Item createObj(int laneValue) {
        int size = formulas.size();
        Item item = null;
        // The first formula that yields an item wins, so at most one item comes out per call and
        // earlier formulas have priority; later ones keep their thresholds for the next call.
        for (int i = 0; i < size; i++) {
            item =  formulas.get(i).tryTrigger(laneValue);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    public void release() {
        formulaDefs = null;
        rules = null;
        int size = formulas.size();
        for (int i = 0; i < size; i++) {
            formulas.get(i).release();
        }

        formulas.clear();
        formulas = null;
    }
}
