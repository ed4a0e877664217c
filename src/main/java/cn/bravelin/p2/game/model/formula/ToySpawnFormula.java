/*
 * Spawns the pieces of a toy, one per color id of its toy model, each as a special item handed out
 * in shuffled order.
 */
package cn.bravelin.p2.game.model.formula;

import cn.bravelin.p2.game.model.LevelRules;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.util.LinkUtils;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo.OFormula;

import java.util.ArrayList;

public class ToySpawnFormula extends BaseFormula {

	private int unitId;
    private int toyModel;

    private ArrayList<Integer> unitList;

    public int getUnitId(){
    	return unitId;
    }

	public ToySpawnFormula(OFormula formula,LevelRules rules) {
		super(formula,rules);
		init();
	}

 
	@Override
	protected void init() {
		unitId = params.get(0);
		toyModel = DataCenter.instance.getToyInfo(unitId).toyModel;
		unitList = DataCenter.instance.getColorIds(toyModel);
		count = unitList.size();
		
		conditions = new ArrayList<Integer>();
		int conditionCount = params.get(1);
		// params[1] is either -1 for any lane or a count of lane values that follow; e.g. [u, 2,
		// 3, 5, 40] gives conditions [3, 5] and reads the spawn thresholds from index 4.
		if(conditionCount == -1){
			conditions.add(conditionCount);
		    paramIndex = 2;
		}else{
		  int len = conditionCount + 2;
		  for(int i= 2;i< len;i++){
			  conditions.add(params.get(i));
		    }
		  paramIndex = len;
		}
		

		super.init();
	}
	
	@Override
	protected Item createObj(int index) {
		Item item = LinkUtils.createPiece(toyModel,unitList,unitId,count,index);
		item.special = true;
		return item;
	}

	@Override
	public void release(){
		unitList = null;
		super.release();
	}
}
