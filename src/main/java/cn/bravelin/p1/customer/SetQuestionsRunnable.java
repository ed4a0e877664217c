/*
 * Replaces the activity's question list with the fetched one by assigning the same list object
 * rather than a copy, then refreshes the adapter on the UI thread.
 */
package cn.bravelin.p1.customer;

import android.widget.BaseAdapter;

import java.util.ArrayList;

class SetQuestionsRunnable implements Runnable{
	
	final QuestionListCallback callback;
	final ArrayList list;
	SetQuestionsRunnable(QuestionListCallback callback,ArrayList list){
		this.callback = callback;
		this.list = list;
	}
	
	@Override
	public void run() {
		callback.services.questions = list;
		((BaseAdapter) callback.services.listView.getAdapter()).notifyDataSetChanged();
	}
	
}
