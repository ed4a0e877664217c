package cn.bravelin.p2.game.model.formula;

import cn.bravelin.p2.game.model.LevelRules;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.util.LinkUtils;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo.OFormula;

import java.util.ArrayList;

public class ToySpawnFormula extends BaseFormula {

	private int unitId;
    private int toyId;

    private ArrayList<Integer> unitList;

    public int getUnitId(){
    	return unitId;
    }

	public ToySpawnFormula(OFormula formula,LevelRules game) {
		super(formula,game);
		init();
	}

 
	@Override
	protected void init() {
		unitId = params.get(0);
		toyId = DataCenter.instance.getToyInfo(unitId).toyModel;
		unitList = DataCenter.instance.getColorIds(toyId);
		count = unitList.size();
		
		conditions = new ArrayList<Integer>();
		int tp = params.get(1);
		if(tp == -1){
			conditions.add(tp);
		    paramIndex = 2;
		}else{
		  int len = tp + 2;
		  for(int i= 2;i< len;i++){
			  conditions.add(params.get(i));
		    }
		  paramIndex = len;
		}
		

		super.init();
	}
	
	@Override
	protected Item createObj(int index) {
		Item item = LinkUtils.createPiece(toyId,unitList,unitId,count,index);
		item.removed = true;
		return item;
	}

	@Override
	public void release(){
		unitList = null;
		super.release();
	}
}
