// Stand-in for the live-class SDK (new room SDK): connects to nothing.
package com.selmelia.siena;

public class SienaConfig {
    /** Servers a room would talk to; the stand-in only keeps them. */
    public static String MILANO_SERVER_URI = "";
    public static String LOG_SERVICE_URI = "";
    public static String CAGLIARI_SERVER_URI = "";

    /** Reasons passed to LiveClass.leave. */
    public static final String LEAVE_TYPE_EXIT = "exit";
    public static final String LEAVE_TYPE_ERROR = "error";
    public static final String LEAVE_TYPE_FINISH = "finish";
    public static final String LEAVE_TYPE_REPEAT = "repeat";

    public static final String ROLE_COHOST = "cohost";
    public static final String ROLE_COORDINATOR = "coordinator";
    public static final String ROLE_IT = "it";
}
