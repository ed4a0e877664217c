/*
 * Holds a question and its answer text; the no-argument constructor leaves both null.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

public class OQuestion extends BaseVo{
	public String question;
	public String answer;

	public OQuestion(String question, String answer){
		this.question = question;
		this.answer = answer;
	}

	public OQuestion(){	}
}
