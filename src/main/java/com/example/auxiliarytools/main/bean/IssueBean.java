/*
 * Mirrors one idiom entry with mutable fields and unchecked accessors: a list of words, a list of
 * key words, a single answer string and three int positions.
 */
package com.example.auxiliarytools.main.bean;

import java.util.List;

/**
 * One idiom of a level, as api/words/ways answers it: its words with blanks, the answer, the crossing word and its place.
 */
public class IssueBean {
    private int id;
    private List<String> words;
    private String answer;
    private List<String> keyword;
    /**
     * lack_index, xsuesubscript and ysuesubscript are plain ints with no range check. A value
     * outside the words list or the grid is kept as given, so the reader must check it before
     * indexing.
     */
    private int lack_index;
    private int xsuesubscript;
    private int ysuesubscript;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public void setKeyword(List<String> keyword) {
        this.keyword = keyword;
    }

    public int getXsuesubscript() {
        return xsuesubscript;
    }

    public void setXsuesubscript(int xsuesubscript) {
        this.xsuesubscript = xsuesubscript;
    }

    public int getYsuesubscript() {
        return ysuesubscript;
    }

    public void setYsuesubscript(int ysuesubscript) {
        this.ysuesubscript = ysuesubscript;
    }

    public int getLack_index() {
        return lack_index;
    }

    public void setLack_index(int lack_index) {
        this.lack_index = lack_index;
    }
}
