package com.obleno.common.data;

/**
 * Answer of freesession/1/getDetail: where a recording is played from. videoName has at least
 * three "_" parts, the third being the room id.
 */
public class VideoDetailData {
	public String materialUrl;
	public String serverIP;
	public String compStatus;
	public String videoName;
	public String origServerIP;
	public String proxyExternalServerIP;
	public String internalServerIP;
	public String origInternalServerIP;
}
