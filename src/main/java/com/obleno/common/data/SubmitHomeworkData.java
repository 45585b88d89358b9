package com.obleno.common.data;

/**
 * What SubmitHomeworkTask parses the data of aftersession/1/SubmitHomeworks into. No code reads a
 * member of it, so it declares none.
 */
public class SubmitHomeworkData {
}
