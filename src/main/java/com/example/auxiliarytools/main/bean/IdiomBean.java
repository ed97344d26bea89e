/*
 * Holds one puzzle payload: way_nums, a list of IssueBean entries and a list of word strings, with
 * plain accessors and no validation.
 */
package com.example.auxiliarytools.main.bean;

import java.util.List;

public class IdiomBean {

    /**
     * Kept as a string, so any numeric use must parse it.
     */
    private String way_nums;
    private List<IssueBean> issue;
    private List<String> rand_words;

    public String getWay_nums() {
        return way_nums;
    }

    public void setWay_nums(String way_nums) {
        this.way_nums = way_nums;
    }

    public List<IssueBean> getIssue() {
        return issue;
    }

    public void setIssue(List<IssueBean> issue) {
        this.issue = issue;
    }

    public List<String> getRand_words() {
        return rand_words;
    }

    public void setRand_words(List<String> rand_words) {
        this.rand_words = rand_words;
    }
}
