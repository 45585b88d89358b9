// Stand-in for the live-class SDK (old room module): connects to nothing.
package com.selmelia.sessionroommodule;

public class TutorMeetConstants {
    public static final String ROLE_COHOST = "cohost";
    public static final String ROLE_COORDINATOR = "coordinator";
    /** State of helpMsgConfirmFromSrvr once the support desk has dealt with a request. */
    public static final int HELP_MSG_STATUS_DONE = 1;
}
