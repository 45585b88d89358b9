/*
 * Carries server, member and class info together with an entry flag, a mode number and its error
 * message; newSDKMode is the only logic.
 */
package com.obleno.common.data;

public class EnterData {

	public static final int ERROR_MODE = -1;
	private ServerInfo serverInfo;
	private MemberInfo memberInfo;	
	/*1代表新模式*/
	private int tutormeetPlusMode;
	private String tutormeetPlusErrorMessage;
	/**
	 * canEnter and classInfo are public, so they can be set without setters; canEnter has a getter
	 * only.
	 */
	public boolean canEnter;
	public ClassInfoData classInfo;
	
	public MemberInfo getMemberInfo() {
		return memberInfo;
	}

	public void setMemberInfo(MemberInfo memberInfo) {
		this.memberInfo = memberInfo;
	}

	/**
	 * tutormeetPlusMode為1 代表使用新模式
	 * @return 是否使用新模式
	 */
	public boolean newSDKMode() {
		// Only exactly 1 counts; the default 0 and ERROR_MODE both give false.
		return (getTutorMeetPlusMode() == 1);
	}

	public ServerInfo getServerInfo() {
		return serverInfo;
	}

	public void setServerInfo(ServerInfo serverInfo) {
		this.serverInfo = serverInfo;
	}


	public String getTutormeetPlusErrorMessage() {
		return tutormeetPlusErrorMessage;
	}

	public void setTutormeetPlusErrorMessage(String tutormeetPlusErrorMessage) {
		this.tutormeetPlusErrorMessage = tutormeetPlusErrorMessage;
	}

	public int getTutorMeetPlusMode() {
		return tutormeetPlusMode;
	}

	public void setTutormeetPlusMode(int tutormeetPlusMode) {
		this.tutormeetPlusMode = tutormeetPlusMode;
	}

	public boolean isCanEnter() {
		return canEnter;
	}

	public ClassInfoData getClassInfo() {
		return classInfo;
	}

	public void setClassInfo(ClassInfoData classInfo) {
		this.classInfo = classInfo;
	}

}
