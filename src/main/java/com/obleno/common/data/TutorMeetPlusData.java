package com.obleno.common.data;

/**
 * The recording TutorMeetPlusControl.enterPlayBack would play; nothing calls that yet, and it
 * reads no member.
 */
public class TutorMeetPlusData {
}
