/*
 * Takes the fetched question list and posts SetQuestionsRunnable to the activity, so the list is
 * swapped on the UI thread.
 */
package cn.bravelin.p1.customer;

import cn.bravelin.p2.model.vo.OQuestion;

import java.util.ArrayList;

/**
 * <p>问题列表回调</p>
 */
class QuestionListCallback implements cn.bravelin.p2.model.api.customer.QuestionListCallback{
	final CustomerServices services;
	QuestionListCallback(CustomerServices services){
		this.services = services;
	}
	
	@Override
	public void onResult(ArrayList<OQuestion> ret) {
		services.runOnUiThread(new SetQuestionsRunnable(this,ret));
	}

}
