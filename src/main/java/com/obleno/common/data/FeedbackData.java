package com.obleno.common.data;

/**
 * What GetClassRatingTask parses the data of aftersession/1/getClassRating into, and SetRatingTask
 * builds. No code reads a member of it, so it declares none.
 */
public class FeedbackData {
}
