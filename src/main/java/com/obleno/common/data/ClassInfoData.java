/*
 * Holds a class's identifiers and status as plain strings, each with a getter and a setter, plus
 * one boolean that has only a getter. Nothing here checks or converts a value. A field that was
 * never set reads back as null, and customerDemo reads back as false.
 */
package com.obleno.common.data;

/**
 * The class a session/2/enter answer lets the user into (EnterData.classInfo); a cloud course
 * builds one itself. classType is numeric, as the room parses it.
 */
public class ClassInfoData {
	private String sessionSn;
	private String clientSn;
	private String sessionRoomId;
	private String randStr;
	/**
	 * Kept as text. Turning it into a number is left to whoever reads it, and the value may be
	 * null or not numeric.
	 */
	private String classType;
	private String compStatus;
	private String userCompStatus;
	private String consultantName;
	/**
	 * Has no setter, so an instance filled only through the setters below always reports false
	 * from isCustomerDemo.
	 */
	private boolean customerDemo;

	public String getSessionSn() {
		return sessionSn;
	}

	public void setSessionSn(String sessionSn) {
		this.sessionSn = sessionSn;
	}

	public String getClientSn() {
		return clientSn;
	}

	public void setClientSn(String clientSn) {
		this.clientSn = clientSn;
	}

	public String getSessionRoomId() {
		return sessionRoomId;
	}

	public void setSessionRoomId(String sessionRoomId) {
		this.sessionRoomId = sessionRoomId;
	}

	public String getRandStr() {
		return randStr;
	}

	public void setRandStr(String randStr) {
		this.randStr = randStr;
	}

	public String getClassType() {
		return classType;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public String getCompStatus() {
		return compStatus;
	}

	public void setCompStatus(String compStatus) {
		this.compStatus = compStatus;
	}

	public String getUserCompStatus() {
		return userCompStatus;
	}

	public void setUserCompStatus(String userCompStatus) {
		this.userCompStatus = userCompStatus;
	}

	public String getConsultantName() {
		return consultantName;
	}

	public void setConsultantName(String consultantName) {
		this.consultantName = consultantName;
	}

	/**
	 * True for a trial (demo) class.
	 */
	public boolean isCustomerDemo() {
		return customerDemo;
	}
}
