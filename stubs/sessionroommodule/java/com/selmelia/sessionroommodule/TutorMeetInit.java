// Stand-in for the live-class SDK (old room module): connects to nothing.
package com.selmelia.sessionroommodule;

/**
 * Hosts a connection would use. The stand-in only carries them.
 */
public class TutorMeetInit {
    public String consoleHost;
    public String mobApiHost;
    public String logHost;
    public String materialHost;
    public String playbackWebHost;
}
