/*
 * Plain holder that ties a word to its IssueBean, its grid coordinates and its orientation, plus a
 * second IssueBean in relevanceIssues; it has no logic or validation.
 */
package com.example.auxiliarytools.main.bean;

public class IssueSubscriptBean {
    private String title;
    private IssueBean relevanceIssues;
    private String word;
    private int orientation;//单词的走向
    private IssueBean issueBean;
    /**
     * Both coordinates default to 0, so an unset position looks the same as a real position 0.
     */
    private int xSubscript;
    private int ySubscript;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public IssueBean getRelevanceIssues() {
        return relevanceIssues;
    }

    public void setRelevanceIssues(IssueBean relevanceIssues) {
        this.relevanceIssues = relevanceIssues;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public IssueBean getIssueBean() {
        return issueBean;
    }

    public void setIssueBean(IssueBean issueBean) {
        this.issueBean = issueBean;
    }

    /**
     * Under JavaBeans naming, getXSubscript maps to the property XSubscript, not xSubscript,
     * because its first two letters are upper case.
     */
    public int getXSubscript() {
        return xSubscript;
    }

    public void setXSubscript(int xSubscript) {
        this.xSubscript = xSubscript;
    }

    public int getYSubscript() {
        return ySubscript;
    }

    public void setYSubscript(int ySubscript) {
        this.ySubscript = ySubscript;
    }
}
