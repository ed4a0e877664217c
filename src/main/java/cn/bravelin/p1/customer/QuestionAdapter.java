/*
 * Shows each OQuestion in the activity's questions list as a row with its question and answer
 * text.
 */
package cn.bravelin.p1.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bravelin.p2.model.vo.OQuestion;

import com.game.defense.puppetmengfactory.R;

public class QuestionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final CustomerServices services;

    public QuestionAdapter(CustomerServices services,Context context) {
        super();
        this.services = services;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads the field on each call, so a replaced list shows after notifyDataSetChanged.
        return services.questions.size();
    }

    @Override
    public Object getItem(int position) {
        return services.questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// A new row is inflated on every call, and convertView is not reused.
    	convertView = inflater.inflate(R.layout.customer_services_item, null);
    	OQuestion question = services.questions.get(position);
    	TextView tQuestion = convertView.findViewById(R.id.textQuestion);
    	tQuestion.setText(question.question);
    	TextView tAnswer = convertView.findViewById(R.id.textAnswer);
    	// A null or empty answer shows a placeholder saying the feedback was received and customer
    	// service will reply soon.
    	tAnswer.setText(question.answer != null && question.answer.length() > 0 ? question.answer : "(您的意见我们已经收到，客服将尽快给您回复)");
    	return convertView;
    }

}
