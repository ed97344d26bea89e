/*
 * Holds one grid cell as plain mutable fields: an id, the text shown, an orientation number,
 * select and error flags, and the IssueBean it points to. The setters do no checking, so both
 * flags can be true at once and the linked idiom can be null.
 */
package com.example.auxiliarytools.main.bean;

/**
 * One cell of the idiom grid: the word in it, the idiom it belongs to and its state.
 */
public class IdiomItemBean {
    private int id;
    private String title;
    /**
     * Stored as an int with no range check, so its meaning rests entirely on the code that reads
     * it.
     */
    private int orientation;
    private boolean select;
    private boolean error;
    private IssueBean relevanceIssues;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public IssueBean getRelevanceIssues() {
        return relevanceIssues;
    }

    public void setRelevanceIssues(IssueBean relevanceIssues) {
        this.relevanceIssues = relevanceIssues;
    }
}
