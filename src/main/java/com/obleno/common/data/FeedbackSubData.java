package com.obleno.common.data;

import java.util.ArrayList;

/**
 * One answer of the class evaluation: its value, its text, and the answers chosen under it.
 */
public class FeedbackSubData {
	public String value;
	public String desc;
	public ArrayList<FeedbackSubData> subQuestion;
}
