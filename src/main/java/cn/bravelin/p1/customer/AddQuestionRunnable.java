/*
 * Runs on the UI thread to append the question returned for a sent message to the activity's list,
 * then notifies the adapter so the new row appears.
 */
package cn.bravelin.p1.customer;

import android.widget.BaseAdapter;

import cn.bravelin.p2.model.vo.OQuestion;

/**
 * 添加一个新问题的行动
 */
class AddQuestionRunnable implements Runnable{
	final FeedbackCallback callback;
	final OQuestion question;
	AddQuestionRunnable(FeedbackCallback callback,OQuestion question){
		this.callback = callback;
		this.question = question;
	}
	@Override
	public void run() {
		org.andengine.util.debug.a.g("==========="+question.question+"_"+question.answer);
		callback.listener.services.questions.add(question);
		((BaseAdapter) callback.listener.services.listView.getAdapter()).notifyDataSetChanged();
	}
}
