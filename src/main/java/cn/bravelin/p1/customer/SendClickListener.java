/*
 * Validates the typed question and, if it is accepted, clears the input and sends it with Feedback
 * and an empty answer; FeedbackCallback later adds the returned question to the list.
 */
package cn.bravelin.p1.customer;

import android.view.View;

import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.api.customer.Feedback;
import cn.bravelin.p2.model.vo.OQuestion;

/**
 * <p>发送问题按钮的点击监听.</p>
 */
class SendClickListener implements View.OnClickListener{
	final CustomerServices services;
	SendClickListener(CustomerServices services){
		this.services = services;
	}
	@Override
	public void onClick(View v) {
		LogUtil.log("btnSend");
		String questionContent = services.inputEdit.getText().toString();
		// Lengths from 5 to 500 are accepted: "hello" passes, while "hi" shows a toast and keeps
		// the input.
		if(questionContent.length() < 5){
			services.showToast("最少需要5个字符，谢谢！");
		}else if(questionContent.length() > 500){
			services.showToast("最多不超过500个字符，谢谢！");
		}else{
			services.inputEdit.setText("");
			new Feedback(new OQuestion(questionContent,""),new FeedbackCallback(this));
		}
	}
	
}
