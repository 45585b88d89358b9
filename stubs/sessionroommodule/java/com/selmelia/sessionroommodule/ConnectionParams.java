// Stand-in for the live-class SDK (old room module): connects to nothing.
package com.selmelia.sessionroommodule;

import java.io.Serializable;

/**
 * What a connection needs to join a room or play a recording. Travels in an Intent extra.
 */
public class ConnectionParams implements Serializable {
    private static final long serialVersionUID = 1L;

    public int clockStartMin;
    public int closeType;
    public int commProcMode;
    public int roomType;
    public int userType;
    public int clientToServerBandwidth;
    public int serverToClientBandwidth;
    public boolean liveDelay;
    public boolean lobbySession;
    public String cname;
    public String compStatus;
    public String firstName;
    public String sessionRoomId;
    public String sessionSn;
    public String userName;
    public String userSn;
    public String serverUrl;
    public String materialSn;
    public String relay;
    public String internalServer;
    public String proxyServer;
    public String randStr;
    public String webHostName;
    public String vpn;
    public String proxyServerLocation;
    public String location;
    public String compStatusLogo;
    public String classType;
    public String fileName;
    public String origServerIP;
    public String origInternalServerIP;
    public String rating;
    public String recordStatus;
    public String role;
    public String audioSampleRate;

    public void setAsStudent() {
        role = "student";
    }
}
