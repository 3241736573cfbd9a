/*
 * Pairs a question key with the answer text; Gson maps the key as question_id, and the empty
 * constructor leaves both null until Gson fills them.
 */
package com.mingle.twine.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A profile prompt answered by the user; questionId is the value of the question's
 * UserProfileProperty.
 */
public class UserQuestionAnswer implements Serializable {
    @SerializedName("question_id")
    private String questionId;
    private String answer;

    public UserQuestionAnswer() {
    }

    public UserQuestionAnswer(String questionId, String answer) {
        this.questionId = questionId;
        this.answer = answer;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getAnswer() {
        return answer;
    }
}
