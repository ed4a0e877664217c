/*
 * Spawns a special gem of the unit in params[0] twice, only on lanes whose value equals params[1],
 * with spawn thresholds built from params[2] onward.
 */
package cn.bravelin.p2.game.model.formula;

import cn.bravelin.p2.game.model.LevelRules;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.util.LinkUtils;
import cn.bravelin.p2.model.vo.OFormula;

import java.util.ArrayList;

public class SingleSpawnFormula extends BaseFormula {

	private int unitId;


    public int getUnitId(){
    	return unitId;
    }

	public SingleSpawnFormula(OFormula formula,LevelRules rules) {
		super(formula,rules);
		init();
	}

	@Override
	protected void init() {
		unitId = params.get(0);
		// Set before super.init, which reads count and paramIndex.
		count = 2;
		
		conditions = new ArrayList<Integer>();
		conditions.add(params.get(1));
		paramIndex = 2;

		super.init();
	}
	
	@Override
	protected Item createObj(int index) {
		Item item = LinkUtils.createGem(unitId,index);
		item.special = true;
		return item;
	}
}
