package com.obleno.common.data;

/**
 * What CheckinTask parses the data of session/1/checkin into. No code reads a member of it, so it
 * declares none.
 */
public class CheckinData {
}
