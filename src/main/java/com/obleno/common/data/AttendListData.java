package com.obleno.common.data;

/**
 * What GetAttendListTask parses the data of session/1/getclientAttendListDate into. No code reads
 * a member of it, so it declares none.
 */
public class AttendListData {
}
