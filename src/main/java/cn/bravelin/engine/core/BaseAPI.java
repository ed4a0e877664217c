/*
 * Base for request objects: execute() serializes the subclass's public fields through BaseVo and
 * sends them with NetClient to HOME_PATH plus url, so HOME_PATH must be assigned first; ack
 * ignores responses unless overridden.
 */
package cn.bravelin.engine.core;

import org.json.JSONObject;

import cn.bravelin.engine.net.NetCallback;
import cn.bravelin.engine.net.NetClient;
import cn.bravelin.engine.storage.StorageMarker;

public class BaseAPI extends BaseVo implements NetCallback
{
	public static String	HOME_PATH; 
	
	protected StorageMarker	dataCenter;
	protected String		url;

	public BaseAPI(String url, StorageMarker dc)
	{
		super();
		this.url = url;
		this.dataCenter = dc;
	}

	public final void execute()
	{
		NetClient.send(BaseAPI.HOME_PATH + this.url, this.serialize(), this);
	}
	
	@Override
	public void ack(int stateCode, JSONObject response)
	{
	}
}
