/*
 * Holds one classmate's evaluation: classmateClientSn, the classmate's full name, and two aspects,
 * condition and performance. Each aspect is a rating string paired with a FeedbackSubData detail.
 * EvaluationFeedbackData types its classmate list to com.obleno.common.data.FeedbackClassmateData,
 * so instances of this class can't be added to that list.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.obleno.common.data.FeedbackSubData;

/**
 * Unlike the other data classes here it does not extend BaseEntry, so it gets nothing BaseEntry
 * provides.
 */
public class FeedbackClassmateData  {

    private String classmateClientSn;
    private String classmateFullName;
    /**
     * Each rating and its detail are set through separate setters, so either may be null without
     * the other.
     */
    private String classmateConditionRating;
    private FeedbackSubData classmateCondition;
    private String classmatePerformanceRating;
    private FeedbackSubData classmatePerformance;

    public String getClassmateClientSn() {
        return classmateClientSn;
    }

    public void setClassmateClientSn(String classmateClientSn) {
        this.classmateClientSn = classmateClientSn;
    }

    public String getClassmateFullName() {
        return classmateFullName;
    }

    public void setClassmateFullName(String classmateFullName) {
        this.classmateFullName = classmateFullName;
    }

    public FeedbackSubData getClassmateCondition() {
        return classmateCondition;
    }

    public void setClassmateCondition(FeedbackSubData classmateCondition) {
        this.classmateCondition = classmateCondition;
    }

    public String getClassmateConditionRating() {
        return classmateConditionRating;
    }

    public void setClassmateConditionRating(String classmateConditionRating) {
        this.classmateConditionRating = classmateConditionRating;
    }

    public FeedbackSubData getClassmatePerformance() {
        return classmatePerformance;
    }

    public void setClassmatePerformance(FeedbackSubData classmatePerformance) {
        this.classmatePerformance = classmatePerformance;
    }

    public String getClassmatePerformanceRating() {
        return classmatePerformanceRating;
    }

    public void setClassmatePerformanceRating(String classmatePerformanceRating) {
        this.classmatePerformanceRating = classmatePerformanceRating;
    }
}
