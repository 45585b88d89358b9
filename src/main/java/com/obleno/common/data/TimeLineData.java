package com.obleno.common.data;

/**
 * What GetTimeLineTask parses an item of the list in the data of beforesession/1/getTimeline into.
 * No code reads a member of it, so it declares none.
 */
public class TimeLineData {
}
