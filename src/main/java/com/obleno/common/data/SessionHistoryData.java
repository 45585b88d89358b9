package com.obleno.common.data;

/**
 * What GetVideoRecordTask parses the data of session/1/getVideoRecords into. No code reads a
 * member of it, so it declares none.
 */
public class SessionHistoryData {
}
