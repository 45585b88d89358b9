package com.obleno.common.data;

/**
 * Answer of tutormeetweb/login.do: the room the old session room connects to. The values are
 * strings as sent; the room parses the numeric ones. lobbySession is "N" for a class that is not a
 * lobby. status and description explain a refusal (then sessionSn is empty).
 */
public class TutorMeetLoginData {
	public String status;
	public String description;
	public String sessionSn;
	public String server;
	public String ename;
	public String closeType;
	public String compStatus;
	public String firstName;
	public String lobbySession;
	public String rating;
	public String recordStatus;
	public String roomType;
	public String sessionRoomId;
	public String clientToServerBandwidth;
	public String serverToClientBandwidth;
	public String relay;
	public String internalServer;
	public String proxyServer;
	public String randStr;
	public String vpn;
	public String proxyServerLocation;
	public String location;
	public String compStatusLogo;
	private String role;

	public String getRole() {
		return role;
	}
}
