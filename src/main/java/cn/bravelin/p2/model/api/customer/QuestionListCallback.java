/*
 * Callback receiving the parsed list of OQuestion entries.
 */
package cn.bravelin.p2.model.api.customer;

import cn.bravelin.p2.model.vo.OQuestion;

import java.util.ArrayList;

public interface QuestionListCallback {
    public void onResult(ArrayList<OQuestion> list);
}
