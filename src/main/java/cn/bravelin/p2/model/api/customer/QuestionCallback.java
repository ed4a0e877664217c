/*
 * Callback receiving a single parsed OQuestion.
 */
package cn.bravelin.p2.model.api.customer;

import cn.bravelin.p2.model.vo.OQuestion;

public interface QuestionCallback {
    public void onResult(OQuestion question);
}
