/*
 * Handles the return button: logs "btnReturn" and finishes the customer service activity.
 */
package cn.bravelin.p1.customer;

import android.view.View;

import cn.bravelin.engine.utils.LogUtil;

/**
 * <p>返回按钮的点击监听.</p>
 */
class ReturnClickListener implements View.OnClickListener{
	final CustomerServices services;
	ReturnClickListener(CustomerServices services){
		this.services = services;
	}
	@Override
	public void onClick(View v) {
		LogUtil.log("btnReturn");
		services.finish();
	}
	
}
