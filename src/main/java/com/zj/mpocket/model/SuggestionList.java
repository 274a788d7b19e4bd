/*
 * Holds a list of suggestions and a separate list of answers. Nothing here links an answer to its
 * suggestion, so pairing them is left to the caller.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

public class SuggestionList implements Serializable {

    private List<SuggestionAnswer> answer;//回复列表

    private List<Suggestion> records;


    public List<SuggestionAnswer> getAnswer() {
        return answer;
    }

    public void setAnswer(List<SuggestionAnswer> answer) {
        this.answer = answer;
    }

    public List<Suggestion> getRecords() {
        return records;
    }

    public void setRecords(List<Suggestion> records) {
        this.records = records;
    }
}
