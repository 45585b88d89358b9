package com.obleno.common.data;

/**
 * What GetTimeTask parses the data of session/1/getTime into. No code reads a member of it, so it
 * declares none.
 */
public class TimeData {
}
