// Stand-in for the live-class SDK (new room SDK): connects to nothing.
package com.selmelia.siena;

public class UserInfo {
    public String userId;
    public String sessionSn;
    public String role;
    public String sessionRoomId;
}
