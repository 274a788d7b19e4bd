/*
 * Wraps a list of suggestion answers in a serializable holder; the getter returns the same list
 * reference, not a copy.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

public class SuggestionAnswerList implements Serializable {

    private List<SuggestionAnswer> records;

    public List<SuggestionAnswer> getRecords() {
        return records;
    }

    public void setRecords(List<SuggestionAnswer> records) {
        this.records = records;
    }
}
