/*
 * Sends a customer question and returns the server's stored copy of it. The question is kept in a
 * public field and set before req() fires from the constructor. On success, the "newOne" object is
 * turned into a fresh OQuestion for the QuestionCallback.
 */
package cn.bravelin.p2.model.api.customer;

import cn.bravelin.p2.model.api.BaseAPI;
import cn.bravelin.p2.model.vo.OQuestion;

import org.andengine.util.debug.Debug;
import org.json.JSONException;
import org.json.JSONObject;

public class Feedback extends BaseAPI {
    public OQuestion question;
    private QuestionCallback callback;

    public Feedback(OQuestion question, QuestionCallback callback) {
        this.question = question;
        this.callback = callback;

        req();
    }

    @Override
    public void onSuccess(JSONObject data) {
        // A fresh object is built rather than reusing the question that was sent.
        OQuestion r = new OQuestion();

        try {
            // If "newOne" is missing, getJSONObject throws first, so r stays a default OQuestion.
            r.unserialize(data.getJSONObject("newOne"));
        } catch (JSONException e) {
            Debug.g("API::SetResult>>" + e);
        } finally {
            // The callback runs from finally, so a parse error still reaches the caller with
            // whatever r holds.
            callback.onResult(r);
        }
    }
}
