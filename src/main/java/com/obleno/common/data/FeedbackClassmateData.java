package com.obleno.common.data;

/**
 * A classmate to evaluate after a class, with the answers given for them.
 */
public class FeedbackClassmateData {
	public String classmateFullName;
	public String classmateClientSn;
	public FeedbackSubData classmateCondition;
	public FeedbackSubData classmatePerformance;
}
