/*
 * Holds a list of question strings read from the JSON key data.
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecurityQuestionData {
    /**
     * Starts as null, so a reply without data returns null from getQuestions, not an empty list.
     */
    @SerializedName("data")
    private List<String> questions = null;

    public List<String> getQuestions() {
        return questions;
    }

    public void setQuestions(List<String> questions) {
        this.questions = questions;
    }

    @Override
    public String toString() {
        return "SecQstDao{" +
                ", data=" + questions +
                '}';
    }
}
