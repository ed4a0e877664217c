/*
 * A typed item with an id and a quantity, used for rewards, skills and wallet entries. Inside this
 * class quantity passes through its setter on construction and load, and through its getter on
 * save.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;
import org.andengine.util.debug.Debug;
import org.json.JSONException;
import org.json.JSONObject;

public class OUserItem extends BaseVo{
	public int type;		//主类型
	public int tid;
	public int quantity;
	
	public OUserItem(){ }
	
	public OUserItem(int typ, int tid, int value){
		this.type = typ;
		this.tid = tid;
		this.setQuantity(value);
	}
	
	@Override
	public void unserialize(JSONObject objItem) {
		// The parent fills the fields from JSON first; the quantity just read is then passed back
		// through setQuantity, so any logic added to the setter also covers loaded items.
		super.unserialize(objItem);
		
		setQuantity(quantity);
	}
	
	@Override
	public JSONObject serialize(){
		JSONObject obj = super.serialize();
		try {
			// Writes quantity from the getter, replacing any entry under that key; if put throws,
			// the error is logged and the object is returned without that entry.
			obj.put("quantity", getQuantity());
		} catch (JSONException e) {
			Debug.g("OUserItem::serialize>>"+e);
		}
		return obj; 
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
