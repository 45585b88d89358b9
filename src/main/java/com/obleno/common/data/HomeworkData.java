package com.obleno.common.data;

/**
 * What GetHomeworkTask parses the data of aftersession/1/getHomeworkBySessionSn into. No code
 * reads a member of it, so it declares none.
 */
public class HomeworkData {
}
