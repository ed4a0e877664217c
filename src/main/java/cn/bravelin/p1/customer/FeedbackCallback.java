/*
 * Receives the question returned for sent feedback and posts AddQuestionRunnable to the activity,
 * because the list may change only on the UI thread.
 */
package cn.bravelin.p1.customer;

import cn.bravelin.p2.model.api.customer.QuestionCallback;
import cn.bravelin.p2.model.vo.OQuestion;

/**
 * 反馈回调类
 */
class FeedbackCallback implements QuestionCallback{
	final SendClickListener listener;
	
	FeedbackCallback(SendClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onResult(OQuestion ret) {
		listener.services.runOnUiThread(
				new AddQuestionRunnable(this,ret));
	}
	
}
